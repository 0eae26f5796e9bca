/*
 * Shared base for the app's screens. onCreate injects dependencies through a lazily built Dagger
 * component and restores config and theme. onPostCreate then builds the bottom navigation, the
 * toolbar, a back-stack listener and a preferences listener that rebuilds navigation when the user
 * is refetched. Between onResume and onPause the activity is registered on the Otto bus and
 * receives FCM broadcasts, which set a notifications badge and post a system notification.
 * Subclasses that implement NavigationManager.Navigable get tab navigation through navHelper,
 * which back presses, full-screen mode and badges all go through, and the toolbar's up arrow
 * follows the fragment back stack.
 */
package com.teldelor.exceed.ui.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.firebase.messaging.RemoteMessage
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.data.local.PrefsHelper
import com.teldelor.exceed.data.remote.service.StartupDataService
import com.teldelor.exceed.fcm.FcmService
import com.teldelor.exceed.injection.component.ActivityComponent
import com.teldelor.exceed.injection.component.DaggerActivityComponent
import com.teldelor.exceed.injection.module.ActivityModule
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.ui.main.catalog.CatalogActivity
import com.teldelor.exceed.utils.ProgressUtils
import com.teldelor.exceed.utils.ThemeUtils
import com.teldelor.neeman.impl.NeemanWebFragment
import com.squareup.otto.Bus

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Cache for activityComponent; null until the getter first builds it.
     */
    var mActivityComponent: ActivityComponent? = null

    @Inject
    lateinit var prefs: PrefsHelper

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Created by setupBottomNav only for Navigable activities that are not sub-navigation and
     * stays null otherwise, so every use goes through safe calls.
     */
    var navHelper: NavigationManager? = null

    /**
     * Subscriptions collected here are cleared in onDestroy.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Looked up once on first access, so the content view must already be set by then; null when
     * the layout has no view with this id.
     */
    val toolbar: Toolbar? by lazy { findViewById<Toolbar?>(R.id.toolbar) }

    val toolbarBox: View? by lazy { findViewById<View?>(R.id.toolbarBox) }

    val vProgressBar: View? by lazy { findViewById<View?>(R.id.progress_bar) }

    /**
     * Registered in onResume and unregistered in onPause, so FCM broadcasts only reach the
     * activity in the foreground.
     */
    val fcmBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast carries the RemoteMessage under the "message" extra; a missing extra
            // arrives as null, and processFcmMessage still sets the badge count.
            val fcmMessage = intent.getParcelableExtra<RemoteMessage>("message")
            processFcmMessage(fcmMessage)
        }
    }

    /**
     * Built on first access from this activity's module and the application component, then reused
     * for the activity's lifetime.
     */
    val activityComponent: ActivityComponent
        get() {
            if (mActivityComponent == null) {
                mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(ActivityModule(this))
                    .applicationComponent(ExceedApp.get().component)
                    .build()
            }
            return mActivityComponent!!
        }

    /**
     * LIFECYCLE METHODS
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before ensureConfig, which reads dataManager, a lateinit field that
        // throws if it is read before injection.
        activityComponent.inject(this)
        ensureConfig()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The topics item shows only in a CatalogActivity whose user has the "topics" feature and
        // whose screen id is not the topics screen; a missing SCREEN_ID extra counts as an empty
        // string, so the item still shows.
        var isInCatalogScreenAndHasTopics = false
        if (this is CatalogActivity) {
            val user = dataManager.loggedInUser
            isInCatalogScreenAndHasTopics = user != null && user.features?.contains("topics") == true
                    && (intent.extras?.getString(CatalogActivity.SCREEN_ID) ?: "") != CatalogActivity.TOPICS_SCREEN_ID
        }

        val item = menu.findItem(R.id.menu_topics)
        if (item != null) {
            item.isVisible = isInCatalogScreenAndHasTopics
            val actionView = item.actionView
            // The item uses a custom action view, which does not route clicks through the menu by
            // itself, so the click is forwarded to onOptionsItemSelected.
            actionView?.setOnClickListener { onOptionsItemSelected(item) }
            // set margin correctly
            if ((menu as MenuBuilder).visibleItems.size > 1) {
                // When another item is visible, the topics label's end margin is set to 0 and the
                // params are assigned back so the view lays out again.
                var params = actionView?.findViewById<View?>(R.id.tv_topics)?.layoutParams
                if (params != null) {
                    (params as ViewGroup.MarginLayoutParams).marginEnd = 0
                }
                actionView?.findViewById<View?>(R.id.tv_topics)?.layoutParams = params
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun getToPx(number: Number): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                number.toFloat(),
                Resources.getSystem().displayMetrics
        ).toInt()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Every screen inflates the topics menu, and onPrepareOptionsMenu decides whether it is
        // visible.
        menuInflater.inflate(R.menu.topics, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate has set its content view, so the lazy view lookups
        // and the Navigable state are ready.
        setupBottomNav()
        setupToolbar()
        listenForBackstackChanges()
        observeWhoAmI()
    }

    private fun ensureLoggedIn() {
        if (!dataManager.isLoggedIn) {
            Toast.makeText(this, "Please log in again", Toast.LENGTH_LONG).show()
            startActivity(Intent(this, LauncherActivity::class.java))
            finish()
        }
    }

    private fun ensureConfig() {
        // SUB_DOMAIN starts with a default and is never empty, so the saved domains are restored
        // on every create.
        Config.init()
        // The theme goes into ThemeUtils here, before setupToolbar reads the toolbar colors from
        // it in onPostCreate.
        ThemeUtils.theme = dataManager.getTheme()
    }

    /**
     * NavigationManager.Navigable
     */

    protected fun listenForBackstackChanges() {
        // Each change to the back stack refreshes the up arrow and the web fragment's title.
        supportFragmentManager.addOnBackStackChangedListener { onBackStackChanged() }
    }

    /**
     * Shows the up arrow when the caller forces it, on a sub-navigation screen, or when any
     * fragment is on the back stack; for example, one entry pushed by addFragment gives a count of
     * 1 and the arrow appears.
     */
    open fun onBackStackChanged(canGoBack: Boolean = false) {
        showToolbarUpButton(
                canGoBack ||
                        (this@BaseActivity is NavigationManager.Navigable && this@BaseActivity.isSubNavigation) ||
                        supportFragmentManager.backStackEntryCount > 0
        )

        // A NeemanWebFragment in the main container is asked to reset its title after every
        // back-stack change.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment != null && fragment is NeemanWebFragment) {
            fragment.resetTitle()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Config is re-initialised and startup data is fetched again each time the activity comes
        // back from being stopped.
        Config.init()
        startService(Intent(this, StartupDataService::class.java))
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app are delivered to the receiver.
        ContextCompat.registerReceiver(this, fcmBroadcastReceiver, IntentFilter(FcmService.FCM_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        // Must mirror onResume: unregistering a receiver that was never registered throws, and
        // Otto also rejects unregistering an object it does not hold.
        bus.unregister(this)
        unregisterReceiver(fcmBroadcastReceiver)
    }

    // Held here: SharedPreferences keeps its change listeners only weakly.
    private val whoAmIListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == DataManager.KEY_WHO_AM_I_LAST_FETCHED) {
            // DataManager writing a new last-fetched time for the who-am-I data is taken as the
            // signal that the user was refetched.
            onUserChanged()
        }
    }

    private fun observeWhoAmI() {
        prefs.preferences.registerOnSharedPreferenceChangeListener(whoAmIListener)
    }

    /**
     * Called when the logged-in user's data has been refetched.
     * Override in subclass to react to user changes.
     */
    open fun onUserChanged() {
        // The default reaction rebuilds the tabs from the refreshed user's screens; subclasses
        // that override this should call super to keep that behavior.
        setupBottomNav()
    }

    /**
     * Sets up the bottom navigation from the logged-in user's screens,
     * or logs out if there is no user.
     */
    protected fun setupBottomNav() {
        // Non-Navigable activities are left untouched, and sub-navigation screens hide the tab bar
        // instead of building it.
        if (this is NavigationManager.Navigable) {
            if (isSubNavigation) {
                findViewById<View>(R.id.tab_bar).visibility = View.GONE
            } else {
                // A new NavigationManager is made on every call, so a user refresh replaces the
                // old one with tabs built from the current screen lists.
                navHelper = NavigationManager(this)
                val me = dataManager.loggedInUser
                if (me != null) {
                    navHelper?.setup(me.screens, me.moreTabScreens, dataManager.getDefaultScreenId())
                } else {
                    // Without a logged-in user the tabs cannot be built, so the user is sent back
                    // to the launcher.
                    logout()
                }
            }
        }
    }

    fun logout() {
        // Only opens the launcher and closes this screen; no stored data is cleared here.
        startActivity(Intent(this, LauncherActivity::class.java))
        finish()
    }

    /**
     * Setup Toolbar
     */
    protected fun setupToolbar() {
        // Screens without a toolbar view skip all toolbar styling.
        if (toolbar == null) return
        setSupportActionBar(toolbar)
        val toolbarTextColor = ThemeUtils.getToolbarTextColor()
        val toolbarBgColor = ThemeUtils.getToolbarBgColor()
        toolbar?.setBackgroundColor(toolbarBgColor)
        toolbar?.setTitleTextColor(toolbarTextColor)
        setOverflowButtonColor(toolbarTextColor)
        setNavigationIconColor(toolbarTextColor)
        if (supportActionBar != null) {
            // The up arrow is drawn by showToolbarUpButton as a plain navigation icon instead of
            // the action bar's home-as-up, so these stay off.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        }

        // Change status bar color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun setOverflowButtonColor(color: Int) {
        if (toolbar == null) return
        val drawable = toolbar?.overflowIcon
        if (drawable != null) {
            // The icon is wrapped and mutated before tinting so the tint does not spread to other
            // users of the same drawable.
            var mutableDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(mutableDrawable.mutate(), color)
            toolbar?.overflowIcon = mutableDrawable
        }
    }

    fun setNavigationIconColor(color: Int) {
        if (toolbar == null) return
        val drawable = toolbar?.navigationIcon
        if (drawable != null) {
            // Uses the same wrap-and-mutate tinting as the overflow icon; a null icon, as when the
            // up arrow is hidden, is left alone.
            var mutableDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(mutableDrawable.mutate(), color)
            toolbar?.navigationIcon = mutableDrawable
        }
    }

    open fun showToolbarUpButton(isUp: Boolean) {
        if (toolbar == null) return

        // The toolbar's tag holds the current up state as a Boolean.
        toolbar!!.tag = isUp

        if (isUp) {
            toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            // A newly set icon is untinted, so the toolbar text color is applied again each time.
            setNavigationIconColor(ThemeUtils.getToolbarTextColor())
        } else {
            toolbar!!.navigationIcon = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when {
            // A click on the toolbar's navigation icon arrives as the home item, so the up arrow
            // acts like back.
            id == android.R.id.home -> {
                onBackPressed()
                true
            }
            id == R.id.menu_topics -> {
                // Pressing topics while already on the topics screen goes back instead of opening
                // another copy of it.
                if (this is CatalogActivity && screenId == CatalogActivity.TOPICS_SCREEN_ID) {
                    onBackPressed()
                } else {
                    NavigationManager.goToCatalogActivity(this, CatalogActivity.TOPICS_SCREEN_ID)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        // INVISIBLE keeps the bar's space in the layout, and hiding the bar also dismisses any
        // progress dialog.
        vProgressBar?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        if (!isVisible) ProgressUtils.setDialogVisible(this, false)
    }

    /**
     * With isDialog only the dialog is toggled; otherwise the inline bar is toggled and, when
     * hiding, the dialog is closed too.
     */
    fun setProgressVisible(isVisible: Boolean, isDialog: Boolean) {
        if (isDialog) {
            ProgressUtils.setDialogVisible(this, isVisible)
        } else {
            setProgressVisible(isVisible)
            if (!isVisible) {
                ProgressUtils.setDialogVisible(this, false)
            }
        }
    }

    fun addFragment(fragment: Fragment) {
        // Fragments are stacked in web_fragment_container and each one adds a back-stack entry,
        // which turns on the up arrow through onBackStackChanged.
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.web_fragment_container, fragment, "")
                .addToBackStack("")
                .commit()
    }

    fun setFullScreen(isFullScreen: Boolean) {
        val visibility = if (isFullScreen) View.GONE else View.VISIBLE
        // Full screen hides both the toolbar box and the tab bar; turning it off shows them again.
        toolbarBox?.visibility = visibility
        navHelper?.setVisibility(visibility)
    }

    override fun onBackPressed() {
        // On a main tab screen with an empty back stack, back first tries to go to the default
        // screen, and the activity finishes only when tryGoTo returns false.
        if (this is NavigationManager.Navigable && supportFragmentManager.backStackEntryCount <= 0 && !isSubNavigation) {
            // we are in navigable activity. this is not the sub nav.
            if (navHelper?.tryGoTo(dataManager.getDefaultScreenId()) == false) {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    open fun reset() {
        clearBackStack()
    }

    protected fun clearBackStack() {
        // Popping with a null name and INCLUSIVE removes every entry, which returns to the state
        // before the first addFragment.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    protected fun clearFcmMessage() {
        navHelper?.setNotificationBadgeVisible(false)
        // Cancels every notification this app has posted, not only the one from showNotification.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    protected fun processFcmMessage(fcmMessage: RemoteMessage?) {
        // The badge count for the notifications screen is set to 1 on every broadcast, even one
        // with no message or an incomplete notification.
        dataManager.setBadgeCount(1, CatalogActivity.NOTIFICATIONS_SCREEN_ID)
        if (fcmMessage != null) {
            val fcmNotification = fcmMessage.notification
            if (fcmNotification != null) {
                // Data-only messages, and notifications missing a title or body, produce no system
                // notification and no badge dot.
                if (fcmNotification.title == null) return
                if (fcmNotification.body == null) return
                showNotification(fcmNotification.title!!, fcmNotification.body!!)
                navHelper?.setNotificationBadgeVisible(true)
            }
        }
    }

    private fun showNotification(title: String, message: String) {
        val context = ExceedApp.get()

        val name = context.getString(R.string.mentor_notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Creating the channel again on each message is accepted by the system; an existing
        // channel with this id keeps its settings.
        val mChannel = NotificationChannel("mentor", name, importance)
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(mChannel)
        val mBuilder = NotificationCompat.Builder(context, "mentor")
                .setContentTitle(title)
                .setOnlyAlertOnce(true) // so the icon/sound won't show again and again on updates
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setStyle(NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(message))

                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)

        // Tapping the notification opens CatalogActivity on the notifications screen, with its
        // declared parent activities beneath it in a new back stack.
        val i = Intent(context, CatalogActivity::class.java)
        i.putExtra(CatalogActivity.SCREEN_ID, "notifications")
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(i)
        // Because of request code 0 and FLAG_UPDATE_CURRENT, later notifications reuse one
        // PendingIntent and refresh its extras.
        val pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT)

        mBuilder.setContentIntent(pendingIntent)
        // The fixed id 21 makes each new message replace the previous notification rather than add
        // another one.
        notificationManager?.notify(21, mBuilder.build())
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
