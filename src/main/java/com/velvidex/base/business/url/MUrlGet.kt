/*
 * Each link prefers a non-empty value from the shell config and otherwise falls back to a page
 * derived from the product name.
 */
package com.velvidex.base.business.url

import com.velvidex.base.business.base.BaseApp

/**
 * Privacy and agreement links: the shell config's, or the product's default page.
 */
object MUrlGet {
    private fun defaultPage(name: String): String {
        val product = BaseApp.appInfo.product()
        // For product demo and page privacy, the file is demo-privacy.html inside a demo folder.
        return "https://assets.example/app/privacy/$product/$product-$name.html"
    }

    /**
     * optString with an empty fallback treats a missing key and an empty value alike; both lead to
     * the default page.
     */
    private fun shellUrl(key: String): String = BaseApp.appInfo.appShellConfig.optString(key, "")

    fun userPrivacyUrl(): String = shellUrl("custom_privacy").ifEmpty { defaultPage("privacy") }

    fun userAgreementUrl(): String = shellUrl("custom_agreement").ifEmpty { defaultPage("agreement") }
}
