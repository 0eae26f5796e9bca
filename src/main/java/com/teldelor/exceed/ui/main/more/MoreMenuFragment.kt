/*
 * Builds the More menu at runtime from the logged-in user's moreTabScreens: each screen gets an
 * inflated row with a generated view id, label, badge and a click handler that navigates to it.
 * The pairs of row id and screen are kept in screensMap so clearBadges can later find each row and
 * hide its badge. With no logged-in user it asks the activity to log out instead of building rows.
 * Injection happens in onViewCreated, so dataManager is not usable before the view exists.
 */
package com.teldelor.exceed.ui.main.more

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.teldelor.exceed.BuildConfig
import com.teldelor.exceed.R
import com.teldelor.exceed.data.DataManager
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.databinding.MoreMenuFragmentBinding
import com.teldelor.exceed.ui.base.BaseActivity
import com.teldelor.exceed.ui.base.BaseFragment
import com.teldelor.exceed.utils.label
import javax.inject.Inject
import unnamed.hide
import unnamed.setVisible

class MoreMenuFragment : BaseFragment() {

    /**
     * Keys are generated row view ids; entries are only ever appended.
     */
    private val screensMap = SparseArray<Screen>()
    /**
     * Valid only after onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var _binding: MoreMenuFragmentBinding? = null
    @Inject
    lateinit var dataManager: DataManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MoreMenuFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent.inject(this)
        activity?.title = getString(R.string.more)
        showMoreMenu()
        setVersionNumber()
    }

    fun showMoreMenu() {
        val user = dataManager.loggedInUser
        if (user != null) {
            user.moreTabScreens?.forEach { screen ->
                val menuItem = addMenuButton()
                menuItem.findViewById<TextView>(R.id.vMoreMenuItemButton).text = menuItem.context.label(screen)
                setupBadge(screen.badgeCount, menuItem)
                menuItem.setOnClickListener {
                    navHelper().goTo(screen, true)
                }
                screensMap.append(menuItem.id, screen)
            }
        } else {
            (activity as? BaseActivity)?.logout()
        }
    }

    /**
     * Rows are looked up in the current view; when the view is null or a row is missing, that
     * entry is skipped. Only the badge views are hidden, and no stored count changes.
     */
    fun clearBadges() {
        screensMap.size().let { size ->
            (0 until size).forEach { position ->
                view?.findViewById<View>(screensMap.keyAt(position))
                        ?.apply {
                            findViewById<TextView>(R.id.vMoreMenuItemBadge)?.hide()
                        }
            }
        }
    }

    /**
     * A count of 3 shows "3"; a count of 0 still sets the text "0" but hides the badge.
     */
    fun setupBadge(badgeCount: Int, menuItem: View) {
        menuItem.findViewById<TextView>(R.id.vMoreMenuItemBadge)?.apply {
            text = badgeCount.toString()
            setVisible(badgeCount > 0)
        }
    }

    private fun setVersionNumber() {
        // Shown as the version name followed by the version code in parentheses, with a trailing
        // space.
        binding.vVersion?.text = "${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE}) "
    }

    private fun addMenuButton(): View {
        val newViewId = View.generateViewId()
        // Inflated without a parent, so the LinearLayout params are set explicitly; the generated
        // id is what keys this row in screensMap.
        val menuView = LayoutInflater.from(context).inflate(R.layout.more_activity_item, null)
        menuView.id = newViewId
        menuView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Insert before the last child of the list
        binding.vMenuList.addView(menuView, binding.vMenuList.childCount - 1)
        return menuView
    }

    companion object {

        fun newInstance() = MoreMenuFragment()
    }
}
