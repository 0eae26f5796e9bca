/*
 * Builds the bottom tab bar of a hosting activity and turns taps on it into activity switches.
 * setup inflates one item per screen plus a trailing More item, and stores each item's generated
 * view id as the key to its Screen in screensMap. A tap goes through setListener to goTo(screen),
 * which maps the screen's id, or failing that its URL type, to an Intent. It starts that Intent
 * without animation and finishes the caller when the target class implements Navigable.
 * currentScreenResId lives in the companion object, so every instance shares it, and setup must
 * run before clicks or badge updates can find any screen.
 */
package com.teldelor.exceed.navigation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.teldelor.exceed.Config
import com.teldelor.exceed.R
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.ui.main.CourseActivity
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import com.teldelor.exceed.ui.main.more.MoreActivity
import com.teldelor.exceed.ui.main.offline.OfflineCatalogActivity
import com.teldelor.exceed.ui.main.profile.ProfileWebActivity
import com.teldelor.exceed.utils.ThemeUtils
import com.teldelor.exceed.utils.UiUtils
import com.teldelor.exceed.utils.label
import com.teldelor.neeman.impl.NeemanWebActivity
import unnamed.ExceedUrlTypes
import unnamed.exceedUrlType
import unnamed.toFullUrl

/**
 * The constructor needs an activity that implements Navigable and has an R.id.tab_bar view; the
 * bar is looked up once here and reused by every later call.
 */
class NavigationManager(private val context: Activity) {

    /**
     * Contract for activities hosting the bar: reset runs when the already active tab is tapped
     * again, and onLogout runs for the logout screen, whose Boolean result is ignored here.
     */
    interface Navigable {
        fun reset()
        fun onLogout(): Boolean
        val isSubNavigation: Boolean
    }

    companion object {
        /**
         * View id of the tab marked active, shared across instances; -1 is the starting value and
         * is never returned by View.generateViewId.
         */
        private var currentScreenResId = -1

        /**
         * A null or finishing activity is ignored; otherwise the catalog opens without a
         * transition and the caller is finished, so switching tabs replaces the screen instead of
         * stacking it.
         */
        @JvmOverloads
        fun goToCatalogActivity(activity: Activity?, screenId: String, initialUrl: String? = null) {
            if (activity == null || activity.isFinishing) return
            CatalogActivity.start(activity, screenId, initialUrl)
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }

        fun goTo(activity: Activity, screenId: String) {
            goToCatalogActivity(activity, screenId)
        }

        fun goTo(activity: Activity, screenId: String, initialUrl: String) {
            goToCatalogActivity(activity, screenId, initialUrl)
        }
    }

    private val screensMap: SparseArray<Screen> = SparseArray()
    private val navigable: Navigable
    private val tabBar: ViewGroup
    private var defaultScreenId: String? = null

    init {
        // Checked before the cast so a wrong host fails with the descriptive RuntimeException
        // rather than a ClassCastException.
        checkNavigable(context)
        navigable = context as Navigable
        tabBar = context.findViewById(R.id.tab_bar)
    }

    fun setup(screens: List<Screen>, moreScreens: List<Screen>, defaultScreenId: String) {
        // Clearing the bar first lets a repeated call rebuild the items instead of appending a
        // second set.
        tabBar.removeAllViews()
        this.defaultScreenId = defaultScreenId

        val color = context.resources.getColor(R.color.bottomNavText)
        val tintColor = ThemeUtils.getNavActiveTintColor()
        var isTextVisible = false

        // Labels are shown only when there are fewer than five screens
        if (screens.size < 5) isTextVisible = true

        for (screen in screens) {
            var activeTab = color
            val navItem = addNavItem()

            if (this.navigable is CatalogActivity) {
                // Link screens share the id "link", so they are told apart by URL; every other
                // screen matches the host catalog by id.
                if ((screen.id != "link" && screen.id == (this.navigable).screenId) ||
                    (screen.id == "link" && screen.url == (this.navigable).screen.url)) {
                    currentScreenResId = navItem.id
                    activeTab = tintColor
                }
            }

            setupNavItem(screen, navItem, activeTab)
            setLabelVisible(navItem, isTextVisible)
            setupBadge(navItem, screen.badgeCount)
            screensMap.put(navItem.id, screen)
        }

        // The More item always comes last. It is tinted as active only on MoreActivity, and
        // elsewhere it shows the sum of the more screens' badges, e.g. counts 2 and 3 give 5.
        val moreNavItem = addNavItem()
        val isNavigableMore = this.navigable is MoreActivity
        val alternativeColor = if (isNavigableMore) ThemeUtils.getNavActiveTintColor() else color
        setupMoreItem(moreNavItem, alternativeColor, isTextVisible)
        val pushCountForMore = if (!isNavigableMore) getMoreScreenBadgeCount(moreScreens) else 0
        setupBadge(moreNavItem, pushCountForMore)
    }

    private fun setupMoreItem(vMoreNavItem: ViewGroup, tintColor: Int, isTextVisible: Boolean): ViewGroup {
        vMoreNavItem.setOnClickListener {
            MoreActivity.start(context)
            this@NavigationManager.context.apply {
                overridePendingTransition(0, 0)
                finish()
            }
        }

        val ivIcon = vMoreNavItem.findViewById<ImageView>(R.id.vNavItemIcon)
        if (ivIcon != null) {
            setIcon(R.drawable.ic_nav_more, ivIcon, tintColor)
            UiUtils.setImageTint(ivIcon, tintColor)
        }

        val labelView = vMoreNavItem.findViewById<TextView>(R.id.vNavItemLabel)
        if (labelView != null) {
            labelView.setText(R.string.more)
            labelView.setTextColor(tintColor)
            labelView.visibility = if (isTextVisible) View.VISIBLE else View.GONE
        }

        return vMoreNavItem
    }

    private fun addNavItem(): ViewGroup {
        // The generated id is the key into screensMap and is what the click listener reads back
        // from the tapped view.
        val itemId = View.generateViewId()
        val layout = LayoutInflater.from(context).inflate(R.layout.navbar_item, null)
        layout.id = itemId
        // Zero width with weight 1 splits the bar evenly, e.g. four screens plus More give five
        // equal items.
        val params = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1f)
        layout.layoutParams = params
        tabBar.addView(layout)
        return layout as ViewGroup
    }

    private fun getMoreScreenBadgeCount(moreScreens: List<Screen>): Int {
        var result = 0

        for (screen in moreScreens) {
            result += screen.badgeCount
        }

        return result
    }

    private fun setupBadge(navItem: ViewGroup, badgeCount: Int) {
        val badge = navItem.findViewById<TextView>(R.id.vNavItemBadge)
        badge.text = badgeCount.toString()
        // The text is set even when hidden; any count of zero or below hides the badge.
        badge.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
    }

    private fun setupNavItem(screen: Screen, navItem: ViewGroup, color: Int) {
        val labelView = navItem.findViewById<TextView>(R.id.vNavItemLabel)
        setLabel(screen, labelView!!, color)

        val ivIcon = navItem.findViewById<ImageView>(R.id.vNavItemIcon)

        // A theme icon set wins; otherwise the set name depends on Config.isGRT().
        val iconSet = ThemeUtils.getIconSet() ?: if (Config.isGRT()) "google" else "teldelor"

        val iconName = screen.icon
        // With icon "star" and set "google" the name is "google_star"; with no icon and id "home"
        // it is "ic_nav_home".
        val iconId = when {
            !iconName.isNullOrEmpty() -> "${iconSet}_$iconName"
            else -> "ic_nav_${screen.id}"
        }

        // getIdentifier returns 0 when no drawable has that name, which triggers the fallback
        // below to "ic_nav_" plus the icon name or screen id.
        var iconResId = context.resources.getIdentifier(iconId.replace('-', '_'), "drawable", context.packageName)

        if (iconResId == 0) {
            val resolvedIconName = if (iconName.isNullOrEmpty()) screen.id else iconName
            val defaultIconResName = "ic_nav_$resolvedIconName"
            iconResId = context.resources.getIdentifier(defaultIconResName, "drawable", context.packageName)
        }

        setIcon(iconResId, ivIcon!!, color)
        setListener(navItem)
    }

    private fun setLabelVisible(navItem: ViewGroup, isVisible: Boolean) {
        navItem.findViewById<View>(R.id.vNavItemLabel).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setLabel(screen: Screen, label: TextView, color: Int) {
        label.text = context.label(screen)
        label.setTextColor(color)
    }

    private fun setIcon(iconResId: Int, iconView: ImageView, color: Int) {
        // A resource id of 0 leaves the view's current image untouched.
        if (iconResId > 0) {
            val drawable = context.resources.getDrawable(iconResId)
            // mutate keeps the tint from changing other views that share the same drawable state.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
            iconView.setImageDrawable(drawable)
        }
    }

    private fun setListener(navItem: ViewGroup) {
        navItem.isClickable = true
        navItem.isFocusable = true
        navItem.setOnClickListener { v ->
            val screenResId = v.id
            // Tapping the tab that is already active asks the host to reset rather than reopening
            // it.
            if (currentScreenResId == screenResId) {
                navigable.reset()
            } else {
                // Each item given this listener was put into screensMap in setup.
                val screen = screensMap.get(screenResId)!!
                goTo(screen)
            }
        }
    }

    fun goTo(screenId: String) {
        goToCatalogActivity(context, screenId)
    }

    /**
     * Opens the given screen; unless [keepCaller] is set, a caller is finished when the target is Navigable.
     */
    fun goTo(screen: Screen, keepCaller: Boolean = false) {
        // Branches that yield null (org switcher, logout, external link) do their work directly,
        // and nothing is started afterwards.
        val intent = when (screen.id) {
            null -> getIntentForScreenByUrl(screen)

            "plan", "home", "direct_reports", "manage",
            "browse", "discover", "external_credits", "favorites",
            "history", "notifications" -> CatalogActivity.newIntent(context, screen.id)

            "category", "topic" -> {
                CatalogActivity.newIntent(context, screen.id)
            }

            "path", "page", "collection", "activity" ->
                CourseActivity.newIntent(context, screen.url)

            "link" -> getIntentForScreenByUrl(screen)

            "switchable_organizations" -> {
                MoreActivity.openOrgSwitcher(context); null
            }

            "profile" -> ProfileWebActivity.newIntent(context)
            "groups", "chat" ->
                if (isAppInstalled("com.tribe_social.app")) {
                    // When that package is installed, the screen opens through an ACTION_VIEW deep
                    // link; otherwise its URL is used as for any other screen.
                    val url = "teldelor://com.tribe_social.app/${screen.id}"
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                } else {
                    getIntentForScreenByUrl(screen)
                }

            "logout" -> {
                navigable.onLogout()
                null
            }

            "offline" -> OfflineCatalogActivity.newIntent(context)

            else -> getIntentForScreenByUrl(screen)
        }

        // The caller is only replaced when the target activity is itself Navigable
        var isNavigable = false
        if (intent != null) {
            // An Intent with no explicit component, such as the deep link above, has no class
            // name, so it counts as not navigable and the caller stays open.
            val targetCls = intent.component?.className
            isNavigable = targetCls != null
                    && Class.forName("${javaClass.canonicalName}\$Navigable").isAssignableFrom(Class.forName(targetCls))
        }

        intent?.let {
            context.startActivity(it)
            context.overridePendingTransition(0, 0)

            // keepCaller forces the caller to stay even when the target is Navigable.
            if (!keepCaller && isNavigable) {
                context.finish()
            }
        }
    }

    private fun isAppInstalled(uri: String): Boolean {
        val pm = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which maps
            // to false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getIntentForScreenByUrl(screen: Screen): Intent? {
        // URL types pick the destination: course content, catalog pages, profile, a Custom Tab for
        // external links (returning null), and the web activity with the full URL for unknown
        // types.
        return when (screen.url.exceedUrlType()) {
            ExceedUrlTypes.ACTIVITY, ExceedUrlTypes.PATH, ExceedUrlTypes.PAGE,
            ExceedUrlTypes.COLLECTION -> CourseActivity.newIntent(context, screen.url)

            ExceedUrlTypes.INTERNAL_LINK, ExceedUrlTypes.PLAN, ExceedUrlTypes.CATALOG ->
                CatalogActivity.newIntent(context, screen.id, screen.url)

            ExceedUrlTypes.EXTERNAL_LINK -> { openChromeTab(screen.url); null; }

            ExceedUrlTypes.PROFILE -> ProfileWebActivity.newIntent(context)

            ExceedUrlTypes.UNKNOWN -> {
                NeemanWebActivity.newIntent(context, screen.url.toFullUrl(), screen.label, true)
            }
        }
    }

    fun openChromeTab(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun tryGoTo(screenId: String): Boolean {
        // Returns false without navigating when the host catalog already shows that screen id, and
        // true after starting navigation otherwise.
        if (navigable is CatalogActivity && navigable.screenId == screenId) {
            return false
        } else {
            goTo(screenId)
        }
        return true
    }

    fun setVisibility(visibility: Int) {
        tabBar.visibility = visibility
    }

    private fun checkNavigable(activity: Activity) {
        // Thrown from init, so an activity that is not Navigable cannot construct this class.
        if (activity !is Navigable) throw RuntimeException("Unable to instantiate Navigation helper. Activity must be Navigable.")
    }

    fun setNotificationBadgeVisible(isVisible: Boolean) {
        // Before setup the map is empty and nothing changes. Afterwards the notifications item's
        // badge is set to 1 or 0, so it shows "1" rather than a real count.
        for (position in 0 until screensMap.size()) {
            if (screensMap.valueAt(position).id == CatalogActivity.NOTIFICATIONS_SCREEN_ID) {
                tabBar.findViewById<ViewGroup>(screensMap.keyAt(position))?.let { setupBadge(it, if (isVisible) 1 else 0) }
            }
        }
    }
}
