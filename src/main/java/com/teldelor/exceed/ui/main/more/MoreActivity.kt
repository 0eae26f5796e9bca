/*
 * Hosts the More section: on creation it shows the menu fragment, and when the intent carries the
 * switcher extra it replaces the menu with the organisation switcher. onNewIntent repeats the
 * check for intents that reach an existing instance. Logout first shows a confirmation dialog,
 * warning in addition when courses are stored, and on confirmation logs out through the data
 * manager and goes back to the launcher. Both fragments are created lazily, once per activity, and
 * reused each time they are shown.
 */
package com.teldelor.exceed.ui.main.more

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.navigation.NavigationManager
import com.teldelor.exceed.refactor.features.launcher.LauncherActivity
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.utils.FragmentUtils

class MoreActivity : BaseActivity(), NavigationManager.Navigable {

    /**
     * One instance per activity, so clearBadges in onUserChanged acts on the same fragment that
     * showMenu displays.
     */
    private val menuFragment: MoreMenuFragment by lazy { MoreMenuFragment() }
    private val orgSwitcherFragment: OrgSwitcherFragment by lazy { OrgSwitcherFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_activity)
        activityComponent.inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the new intent parameter; the activity's intent property still holds the creating
        // intent, because setIntent is not called.
        openOrgSwitcherIfNeeded(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        title = getString(R.string.more)
        showMenu()
        // Checked here, after the menu, and in onNewIntent, so the switcher opens whether the
        // intent creates this activity or reaches the existing one.
        openOrgSwitcherIfNeeded(intent)
    }

    override fun onUserChanged() {
        super.onUserChanged()
        menuFragment.clearBadges()
    }

    override fun reset() {
    }

    /**
     * Returns true as soon as the dialog is shown; the logout itself runs only if the positive
     * button is pressed.
     */
    override fun onLogout(): Boolean {
        // With at least one stored course the message becomes the confirmation, a blank line, then
        // the downloaded-content warning.
        val hasCourses = ExceedApp.database().courseDao().all.isNotEmpty()
        val message = getString(R.string.logout_confirmation) + when (hasCourses) {
            true -> "\n\n${getString(R.string.logout_downloaded_warning)}"
            else -> ""
        }
        AlertDialog.Builder(this)
                .setTitle(R.string.confirm_exit_title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.log_out)) { _, _ ->
                    dataManager.logout()
                    startActivity(Intent(this, LauncherActivity::class.java))
                    // Finishing removes this activity, so going back from the launcher does not
                    // reopen the logged-out More screen.
                    finish()
                }
                .setNegativeButton(R.string.confirm_exit_negative, null)
                .show()
        return true
    }

    override val isSubNavigation = false

    private fun openOrgSwitcherIfNeeded(intent: Intent?) {
        // A missing intent, missing extras or an absent flag, which defaults to false, leaves the
        // menu in place.
        intent?.extras?.let { bundle ->
            if (bundle.getBoolean(EXTRA_SWITCHER, false)) {
                showOrgSwitcher()
            }
        }
    }

    fun showOrgSwitcher() {
        FragmentUtils.replace(supportFragmentManager, orgSwitcherFragment, R.id.fragment_container, "Switcher")
    }

    fun showMenu() {
        FragmentUtils.replaceNoAnim(supportFragmentManager, menuFragment, R.id.fragment_container)
    }

    companion object {

        private const val EXTRA_SWITCHER = "EXTRA_SWITCHER"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MoreActivity::class.java))
        }

        fun openOrgSwitcher(context: Context) {
            // The extra makes the target activity open the switcher, either in onPostCreate for a
            // new instance or in onNewIntent for an existing one.
            val intent = Intent(context, MoreActivity::class.java).apply {
                putExtra(EXTRA_SWITCHER, true)
            }
            context.startActivity(intent)
        }
    }
}
