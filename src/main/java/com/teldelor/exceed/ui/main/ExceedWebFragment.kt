/*
 * Extends the Neeman web fragment with app behaviour: it supplies the stored auth token as the
 * cookie, sends in-app links to native screens, and reacts to load errors. onCreate injects
 * dataManager before anything reads it and records the first url as originalUrl. Every load error
 * is logged to analytics and Timber. Authentication failures then log the user out to the
 * launcher, while timeouts and failed host lookups replace the host activity with ErrorActivity.
 */
package com.teldelor.exceed.ui.main

import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.teldelor.exceed.Config
import com.teldelor.exceed.data.AnalyticsManager
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.base.activityComponent
import com.teldelor.exceed.utils.UrlUtils
import com.teldelor.neeman.impl.NeemanWebFragment
import javax.inject.Inject
import timber.log.Timber
import unnamed.isExternalLink

open class ExceedWebFragment : NeemanWebFragment() {

    @Inject
    lateinit var dataManager: DataManager

    /**
     * The url the fragment was first created with.
     */
    var originalUrl: String? = null

    protected var urlParams: HashMap<String, String> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.activityComponent()?.inject(this)
        originalUrl = url
    }

    override fun onReceivedError(url: String, code: Int, message: String) {
        super.onReceivedError(url, code, message)
        // Reports the web view's originalUrl, not the failed url parameter, and skips the report
        // when the view or that url is null.
        vWebView?.originalUrl?.let {
            reportHttpProblem(it, code)
        }
        // Any other error code gets no action beyond the report.
        when (code) {
            // WebView authentication error and HTTP 401 / 403
            WebViewClient.ERROR_AUTHENTICATION,
            401,
            403 -> logOut()
            WebViewClient.ERROR_TIMEOUT,
            WebViewClient.ERROR_HOST_LOOKUP -> {
                activity?.let {
                    ErrorActivity.start(it)
                    it.finish()
                }
            }
        }
    }

    private fun reportHttpProblem(url: String, code: Int) {
        AnalyticsManager.logHttpError(url, code)
        Timber.w(Exception(code.toString()), "Url: $url")
    }

    protected fun logOut() {
        dataManager.logout()
        activity?.let {
            it.startActivity(Intent(it, LauncherActivity::class.java))
            it.finish()
        }
    }

    protected open fun setFullScreen(isFullScreen: Boolean) {
        (activity as WebActivity).setFullScreen(isFullScreen)
    }

    override fun getAuthCookie(): String? {
        return dataManager.authToken
    }

    /**
     * Returns true only after navigating natively to the first logged-in user's screen whose path
     * matches Config.BASE_URL plus screen.url. It returns false when the host is not a
     * BaseActivity, the user has no screens or nothing matches, so the web view loads the url
     * itself. With no logged-in user it also calls the activity's logout.
     */
    override fun openUrl(url: String): Boolean {
        return if (activity is BaseActivity) {
            val loggedInUser = dataManager.loggedInUser
            if (loggedInUser != null) {
                val screens = loggedInUser.screens ?: return false
                for (screen in screens) {
                    if (UrlUtils.isSamePath(Config.BASE_URL + screen.url, url)) {
                        NavigationManager.goTo(activity as BaseActivity, screen.id, screen.url)
                        return true
                    }
                }
            } else {
                (activity as? BaseActivity)?.logout()
            }
            false
        } else {
            false
        }
    }

    override fun isExternalUrl(urlStr: String): Boolean {
        return urlStr.isExternalLink()
    }
}
