/*
 * Groups process-wide app state: the lock flags, the server group config, the logged-in user id
 * and an SDK init type. Only the user id is persisted, in MStore; everything else resets with the
 * process.
 */
package com.velvidex.base.business.cache

import com.velvidex.base.library.tool.MStore

object AppCache {
    object Lock {
        var lockOne = false
        var lockTwo = false

        /**
         * True when either lock flag is set.
         */
        fun isLock(): Boolean = lockOne || lockTwo
    }

    /** The server's group config; zero or empty until it is set. */
    object Group {
        var data = Data()

        class Data {
            /** ms the app must stay in the background for a hot-start splash */
            var hotTime = 0L
            /** opens after which ads show */
            var isShowAd = 0
            var customerId = ""
        }
    }

    object User {
        private const val KEY_USER_ID = "key_user_id"

        fun login(userId: String) = MStore.putString(KEY_USER_ID, userId)

        /**
         * Logged in means a non-empty stored id, so login with an empty id still reads as logged
         * out.
         */
        fun isLogin(): Boolean = MStore.getString(KEY_USER_ID).isNotEmpty()
    }

    object AdSdkControl {
        var sdkInitType = 0
    }
}
