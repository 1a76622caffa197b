/*
 * Wraps one private SharedPreferences file, m_store, looked up again on every access. Writes use
 * apply, so reads see them at once while the disk write happens later.
 */
package com.velvidex.base.library.tool

import android.content.Context
import android.content.SharedPreferences
import com.velvidex.base.business.base.BaseApp

/**
 * The app's key-value store.
 */
object MStore {
    private val sp: SharedPreferences
        get() = BaseApp.getInstance().getSharedPreferences("m_store", Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /**
     * A missing key reads as 0 unless a default is given.
     */
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    /**
     * The elvis operator keeps the result non-null even if the platform returns null.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default
}
