/*
 * Opens the privacy policy page in a browser through BrowserUtils, using the app-wide context from
 * App rather than an Activity.
 */
package com.cysalin.timemachine.mvp.presenter

import com.cysalin.lib.common.app.App
import com.cysalin.timemachine.mvp.BasePresenter
import com.cysalin.timemachine.mvp.view.AboutView
import com.cysalin.timemachine.util.BrowserUtils

class AboutPresenter : BasePresenter<AboutView>() {
    private val privacyUrl = "https://about.example/privacy"

    fun openPrivacyPolicy() {
        BrowserUtils.openUrl(App.context, privacyUrl)
    }
}
