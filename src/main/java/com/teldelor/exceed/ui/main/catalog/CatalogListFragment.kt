/*
 * Shows one catalog screen of the hosting CatalogActivity in a web view, builds its toolbar menu
 * from that screen, and decides for each navigated URL whether the web view loads it, a new
 * fragment is pushed or a course activity starts. openUrl records the time of each navigation and
 * may set a history-clearing flag. onPageFinished consumes that flag once the page has loaded,
 * then reports back-navigability to the activity and clears the notifications badge. onResume uses
 * the recorded time to skip reloads. The fragment must be attached to a CatalogActivity, because
 * screen casts the activity on every read.
 */
package com.teldelor.exceed.ui.main.catalog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.teldelor.exceed.Config
import com.teldelor.exceed.R
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.main.CourseActivity
import com.teldelor.exceed.ui.main.ExceedWebFragment
import com.teldelor.exceed.utils.FragmentUtils
import com.teldelor.exceed.utils.ThemeUtils
import com.teldelor.exceed.utils.UrlUtils
import timber.log.Timber
import unnamed.isActivity
import unnamed.isCatalog
import unnamed.isCollection
import unnamed.isEvent
import unnamed.isPath
import unnamed.isPlan
import unnamed.isTopic

open class CatalogListFragment : ExceedWebFragment() {

    /**
     * Read from the activity on every access, so the cast fails whenever the fragment is not
     * attached to a CatalogActivity.
     */
    private val screen: Screen
        get() = (activity as CatalogActivity).screen
    /**
     * Set by openUrl or a menu action and consumed in onPageFinished, so the history is cleared
     * after the new page has loaded rather than before it.
     */
    private var shouldClearHistory = false
    /**
     * Time in milliseconds of the last openUrl call; starting at 0 makes the first onResume always
     * reload.
     */
    private var lastRefreshedOn = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.catalog_list_fragment, container, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.catalog_list, menu)

        // The icon is mutated before tinting so the color filter stays on this item's drawable
        // instead of its shared state.
        with(menu.findItem(R.id.search)) {
            isVisible = screen.isSearchable
            icon = icon?.apply {
                mutate().setColorFilter(ThemeUtils.getToolbarTextColor(), PorterDuff.Mode.SRC_IN)
            }
        }

        // These items get no id and are matched back to their screen entries by title in
        // onOptionsItemSelected.
        screen.optionsMenuItems?.forEach {
            menu.add(it.label)
        }
        menu.findItem(R.id.search).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * For items with the same label, the first entry in optionsMenuItems wins; a title that
     * matches nothing falls through to super, and a matched entry with a null action throws.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.search) {
            (activity as CatalogActivity).showSearchFragment(vWebView.url)
            true
        } else screen.optionsMenuItems?.firstOrNull { it.label == item.title }?.let { menuItem ->
            menuItem.action!!.let { action ->
                when {
                    // A javascript: action runs in the current page and its result is only logged;
                    // any other action is a path appended to BASE_URL and loaded with history
                    // clearing, so back does not return to the earlier page.
                    action.startsWith("javascript:") -> vWebView.evaluateJavascript(action, { Timber.d(it) })
                    else -> {
                        shouldClearHistory = true
                        goToUrl(Config.BASE_URL + action)
                    }
                }
            }
            true
        } ?: super.onOptionsItemSelected(item)

    override fun onResume() {
        super.onResume()
        // Reload unless a page was opened in the last five seconds; event pages always reload
        if (System.currentTimeMillis() - lastRefreshedOn > 5000 || url.isEvent()) {
            reload()
        }
    }

    override fun onPageFinished() {
        super.onPageFinished()
        if (shouldClearHistory) {
            shouldClearHistory = false
            vWebView.clearHistory()
        }
        val canGoBack = !shouldClearHistory && vWebView.canGoBack()
        (activity as? BaseActivity)?.onBackStackChanged(canGoBack)
        // The badge is reset only on the notifications screen and only when it has a count, after
        // each page load.
        if (screen.id == CatalogActivity.NOTIFICATIONS_SCREEN_ID && screen.badgeCount > 0) {
            clearBadgeCount()
        }
    }

    fun clearBadgeCount() {
        dataManager.setBadgeCount(0, CatalogActivity.NOTIFICATIONS_SCREEN_ID)
    }

    /**
     * Returns false to let the web view load the URL itself and true when the URL is handled here;
     * the cases are checked in order, so an unchanged URL is never pushed or redirected.
     */
    override fun openUrl(url: String): Boolean {
        lastRefreshedOn = System.currentTimeMillis()
        val currentUrl = vWebView.url
        when {
            currentUrl == url -> return false
            // Loaded by the web view itself; its history is cleared once the page has finished
            url.contains("neeman-target=replace") -> {
                shouldClearHistory = true
                return false
            }
            // For example, a URL passing UrlUtils.isTopicUrl, opened while the current URL
            // contains screen.url, skips this branch and is pushed as a fragment; the same URL
            // opened from elsewhere is loaded in place if isTopic holds; or evaluates all four
            // checks.
            !url.isCatalog() && (currentUrl == null || !currentUrl.contains(screen.url) || !UrlUtils.isTopicUrl(url)) -> return when {
                url.isTopic() -> false
                url.isActivity() or url.isPath() or url.isCollection() or url.isPlan() -> {
                    CourseActivity.start(activity, url)
                    true
                }
                else -> super.openUrl(url)
            }
            // Catalog pages, and topics opened from this screen, are pushed as new fragments
            else -> FragmentUtils.replace(
                    activity?.supportFragmentManager,
                    newInstance(url),
                    R.id.fragment_container,
                    url.hashCode().toString()
            )
        }
        // Only the fragment-push branch gets here, so the web view does not load the URL.
        return true
    }

    override fun isPrintUrl(url: String?) = UrlUtils.isPrintUrl(url)

    fun isEditPlanUrl(url: String) = url.contains("/student/plan/edit")

    companion object {
        val TAG = CatalogListFragment::class.java.simpleName
        fun newInstance(url: String, title: String? = null): CatalogListFragment =
            CatalogListFragment()
                .apply {
                    arguments = Bundle().apply {
                        title?.let { putString(TITLE, title) }
                        putString(URL, url)
                    }
                }
    }
}
