/*
 * Shows a catalog list for one screen, chosen from the intent extras, with a chain of fallback
 * screens before it gives up with an exception. After creation it builds a full URL from the
 * launch URL or the screen's own URL, then replaces the container's fragment with a list fragment.
 * The up button appears when the screen URL counts as a "more" screen. Search is added on top of
 * the list without animation. The companion builds or starts the intent that carries both extras.
 */
package com.teldelor.exceed.ui.main.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teldelor.exceed.R
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.ui.main.WebActivity
import com.teldelor.exceed.ui.main.search.SearchFragment
import com.teldelor.exceed.utils.FragmentUtils
import unnamed.toFullUrl

class CatalogActivity : WebActivity(), NavigationManager.Navigable {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showListFragment()

        showToolbarUpButton(isSubNavigationScreen)
    }

    /**
     * Looks up screenId together with launchUrl first, then the notifications screen, then
     * "mentor". If all three fail it throws. onPostCreate reads this through showListFragment, so
     * a failed lookup surfaces there.
     */
    val screen: Screen by lazy {
        dataManager.getScreenById(screenId, launchUrl)
                ?: dataManager.getScreenById(NOTIFICATIONS_SCREEN_ID)
                ?: dataManager.getScreenById("mentor")
                ?: throw RuntimeException("Screen not found")
    }

    private val isSubNavigationScreen: Boolean by lazy {
        val url = screen.url
        dataManager.isMoreScreen(url)
    }

    override val isSubNavigation get() = isSubNavigationScreen

    /**
     * A missing extra becomes the empty string, so lookups never receive null.
     */
    val screenId: String by lazy {
        // The "mentor" screen id is redirected to the notifications screen
        when (intent.getStringExtra(SCREEN_ID) ?: "") {
            "mentor" -> NOTIFICATIONS_SCREEN_ID
            else -> intent.getStringExtra(SCREEN_ID) ?: ""
        }
    }

    val launchUrl by lazy {
        intent.getStringExtra(LAUNCH_URL)
    }

    fun showSearchFragment(query: String?) {
        val fragment = SearchFragment.newInstance(query ?: "")
        val fm = supportFragmentManager
        FragmentUtils.addNoAnim(fm, fragment, R.id.fragment_container, "Search")
    }

    fun showListFragment() {
        // This local shadows the property. Without a LAUNCH_URL extra the screen's own URL is
        // listed.
        val launchUrl = this.launchUrl ?: this.screen.url

        // normalize the url to a full url
        val fullUrl = launchUrl.toFullUrl()

        val fragment = CatalogListFragment.newInstance(fullUrl, screen.label)
        val fm = supportFragmentManager
        FragmentUtils.replace(fm, fragment, R.id.fragment_container)
    }

    fun reloadList() {
        // The safe cast yields null when search or any other fragment holds the container, so no
        // reload happens then.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? CatalogListFragment
        fragment?.reload()
    }

    override fun onLogout(): Boolean {
        return false
    }

    companion object {
        val SCREEN_ID = "SCREEN_ID"
        val LAUNCH_URL = "LAUNCH_URL"

        val NOTIFICATIONS_SCREEN_ID = "notifications"
        val TOPICS_SCREEN_ID = "topics"
        val LINKS_SCREEN_ID = "link"

        @JvmOverloads
        fun start(activity: Activity, screenId: String, launchUrl: String? = null): Intent {
            val intent = newIntent(activity, screenId, launchUrl)
            activity.startActivity(intent)
            return intent
        }

        fun newIntent(activity: Activity, screenId: String, launchUrl: String? = null): Intent {
            val intent = Intent(activity, CatalogActivity::class.java)
            intent.putExtra(SCREEN_ID, screenId)
            // A null launchUrl is stored as null, so the activity later falls back to the screen
            // URL.
            intent.putExtra(LAUNCH_URL, launchUrl)
            return intent
        }
    }
}
