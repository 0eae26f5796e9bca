/*
 * Hosts a single web page as a stacked pop-up screen with its own toolbar, exit, print and
 * download controls. Page-load callbacks from the web fragment drive the behaviour: a page start
 * may fetch the activity's details and set up download options, and a page finish adjusts the
 * title, styling and scroll position. Link clicks go through openUrl, which opens external sites
 * outside the app, removes this screen or stacks a new pop-up for the target. The fetched activity
 * details are later used for the award pop-up's share flag and for the downloaded course's title.
 */
package com.teldelor.exceed.ui.main

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.R
import com.teldelor.exceed.data.model.ActivityDetail
import com.teldelor.exceed.data.offline.OfflineManager
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.databinding.PopFragmentBinding
import com.teldelor.exceed.utils.FragmentUtils
import com.teldelor.exceed.utils.UiUtils
import com.teldelor.exceed.utils.UrlUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import unnamed.evolveCourseId
import unnamed.evolveEnrollmentId
import unnamed.evolveId
import unnamed.exceedUrl
import unnamed.hide
import unnamed.isAssessmentQuestion
import unnamed.isAssessmentReport
import unnamed.isAwardPage
import unnamed.isEvolve
import unnamed.isExternalLink
import unnamed.setVisible
import unnamed.show
import unnamed.toFullUrl

open class PopFragment : ExceedWebFragment() {

    /**
     * Filled asynchronously by showHeader and null until that load succeeds, so readers must cope
     * with it being missing.
     */
    internal var activityDetail: ActivityDetail? = null
    /**
     * Set when a pop-up inside the page closes, so that openUrl passes on the next activity link
     * once and then resets the flag.
     */
    private var isAfterPopup = false

    private var _binding: PopFragmentBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: PopFragmentBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vExit.setOnClickListener {
            onExit()
        }
    }

    override fun onResume() {
        super.onResume()
        UiUtils.setFullScreenMode(true, activity)
    }

    /**
     * The id comes from the path form of the URL when it is a path and from the activity form
     * otherwise. A path activity URL also sends the "curriculum_activity" type with the lookup.
     * The download icon is hidden first and then shown again only for evolve URLs when downloads
     * are enabled.
     */
    private fun showHeader() {
        val url = originalUrl
        val idFromUrl = if (UrlUtils.isPath(url)) UrlUtils.getPathId(url) else UrlUtils.getActivityId(url)
        if (!TextUtils.isEmpty(idFromUrl)) {
            val type = if (UrlUtils.isPathActivity(url)) "curriculum_activity" else null
            hideDownloadIcon()

            // The filter drops a result that arrives after the fragment is detached, so
            // activityDetail is only set while attached. Load errors are only logged.
            dataManager.getActivityById(idFromUrl!!, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isAdded && activity != null }
                .subscribe(
                    Consumer { detail -> activityDetail = detail },
                    Consumer { throwable ->
                        Timber.e(throwable, "Can't load activity %s", idFromUrl)
                    },
                )
        }

        if (dataManager.isDownloadEnabled() && url?.isEvolve() == true) {
            showDownloadOptions()
        } else {
            hideDownloadIcon()
        }
    }

    fun showPrintButton() {
        binding.vPrint.show()
        binding.vPrint.setOnClickListener { print() }
    }

    /**
     * The enrollment id is read once, but the course lookup runs on every click, so the menu
     * always reflects the current download state.
     */
    private fun showDownloadOptions() {
        val context = context ?: return
        binding.vDownloadOptions.show()

        val enrollmentId = url.evolveEnrollmentId()
        if (!enrollmentId.isNullOrEmpty()) {
            binding.vDownloadOptions.setOnClickListener { view ->
                val course = ExceedApp.database().courseDao().findByEnrollmentId(enrollmentId)
                val isDownloaded = course != null

                val popup = PopupMenu(view.context, view)
                val menu = popup.menu
                menu.clear()

                popup.menuInflater.inflate(R.menu.download, menu)

                // Download is offered only when no course is stored for this enrollment, and
                // delete is offered only when one is. The sync item is always hidden here.
                menu.findItem(R.id.menu_sync_state).isVisible = false
                menu.findItem(R.id.menu_download).isVisible = !isDownloaded
                menu.findItem(R.id.menu_download_delete).isVisible = isDownloaded

                // The menu is shown through MenuPopupHelper so that its items can display their
                // icons.
                val menuHelper = MenuPopupHelper(context, menu as MenuBuilder, view)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()

                popup.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.menu_download -> {
                            requestStoragePermissions()
                        }
                        R.id.menu_download_delete -> {
                            AlertDialog.Builder(context)
                                .setTitle(R.string.confirm_exit_title)
                                .setMessage(R.string.offline_confirm_delete_message)
                                .setPositiveButton(R.string.offline_confirm_delete_positive) { _, _ ->
                                    Toast.makeText(
                                        context,
                                        if (OfflineManager.deleteDownloadedCourse(course.id)) {
                                            R.string.offline_delete_success
                                        } else {
                                            R.string.offline_delete_failed
                                        },
                                        Toast.LENGTH_LONG,
                                    ).show()
                                }
                                .setNegativeButton(android.R.string.cancel, null)
                                .show()
                        }
                    }

                    return@setOnMenuItemClickListener false
                }
            }
        }
    }

    /**
     * Both missing ids throw inside the try block: checkNotNull throws IllegalStateException and
     * requireNotNull throws IllegalArgumentException. Either one ends in the generic error dialog
     * before anything is stored.
     */
    private fun downloadEvolve() {
        try {
            val exceedUrl = vWebView.exceedUrl

            val course = Course()
            val courseId = checkNotNull(exceedUrl.evolveCourseId()) { "Course ID is missing" }
            course.id = courseId
            val evolveId = requireNotNull(exceedUrl.evolveId()) { "$this - evolve _courseId is missing" }
            course.evolveId = evolveId
            // Falls back to a fixed title when the activity details have not loaded.
            course.title = activityDetail?.name ?: " Course"
            course.status = 0
            Timber.d("${OfflineManager.OFFLINE_TAG} enrollmentId: " + id + ", evolveId: " + course.evolveId)

            // The course row is inserted before the download starts, so showDownloadOptions sees
            // it as downloaded from then on.
            ExceedApp.database().courseDao().insert(course)
            Toast.makeText(context, R.string.offline_download_started, Toast.LENGTH_LONG).show()
            OfflineManager.download(course)
        } catch (ex: Exception) {
            Timber.e(ex, "can'd download evolve course")
            showError()
        }
    }

    /**
     * Does nothing once the fragment is detached from its context.
     */
    fun showError(@StringRes message: Int = R.string.error_unknown) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    /**
     * With the permission already granted, the download starts at once. Otherwise the system
     * prompt opens, and the outcome arrives in onRequestPermissionsResult.
     */
    private fun requestStoragePermissions() {
        val context = context ?: return
        val permission = WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            downloadEvolve()
        } else {
            requestPermissions(arrayOf(permission), 11)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadEvolve()
        } else {
            Toast.makeText(context, R.string.offline_download_permission_rejected, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun hideDownloadIcon() {
        binding.vDownloadOptions?.hide()
    }

    /**
     * The selector matches only an element whose whole class attribute is exactly
     * "coursepage__content". The callback only logs what the script returns.
     */
    private fun scrollToContent() {
        val script = "javascript:(function() {var content = document.querySelector('[class=\"coursepage__content\"]'); content.scrollIntoView(true);})()"
        webView.evaluateJavascript(script) { result -> Timber.d("isExpanded: $result") }
    }

    /**
     * Full-screen mode hides the toolbar completely rather than making it invisible, so it takes
     * up no space.
     */
    override fun setFullScreen(isFullScreen: Boolean) {
        binding.vPopToolbar?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    /**
     * Closes the root window, while the confirm and back variants below close only the top window.
     */
    fun onExit() = closeRootWindow()

    fun confirmThenExit() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.confirm_exit_title)
                .setMessage(R.string.confirm_exit_message)
                .setPositiveButton(R.string.confirm_exit_positive) { _, _ -> closeTopWindow() }
                .setNegativeButton(R.string.confirm_exit_negative, null)
                .show()
        }
    }

    /**
     * Lets the base class try to handle the back press first. The top window closes only when
     * nothing was handled there.
     */
    fun goBackThenExit() {
        if (!super.onBackPressed()) {
            closeTopWindow()
        }
    }

    /**
     * On an assessment, Back asks for confirmation and always reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        return when {
            UrlUtils.isAssessment(getUrl()) -> { confirmThenExit(); true }
            else -> super.onBackPressed()
        }
    }

    override fun onPageStarted(url: String) {
        super.onPageStarted(url)

        val webView = vWebView
        // Nothing is done until the web view reports a URL.
        if (webView.url == null) {
            return
        }

        if (UrlUtils.isAssessment(webView.url)) {
            vWebView.visibility = View.GONE
        }

        Timber.d("Pop Page Loading Started: $url")

        // The header is refreshed only for the page this pop-up was opened with, unless that page
        // is an evolve page, in which case every page start refreshes it.
        if (url != originalUrl && originalUrl?.isEvolve() != true) {
            return
        }

        showHeader()
    }

    override fun onPageFinished() {
        super.onPageFinished()
        CookieManager.getInstance()

        val webUrl = vWebView.url ?: return
        // Only assessment question and report pages take the web page's title and get the
        // assessment stylesheet.
        if (webUrl.isAssessmentQuestion() || webUrl.isAssessmentReport()) {
            binding.vPopTitle.text = vWebView.title
            webClient.injectCss(vWebView, "assessment.css")
        }
        if (webUrl.isAwardPage()) {
            showPrintButton()
        }

        // The title view is shown only when it holds text, so other pages leave it hidden unless a
        // title was set elsewhere.
        binding.vPopTitle.setVisible(binding.vPopTitle.text?.isNotEmpty() == true)

        scrollToContent()
    }

    override fun onPopupVisibilityChanged(isVisible: Boolean) {
        super.onPopupVisibilityChanged(isVisible)
        // A closing pop-up arms isAfterPopup. The toolbar is hidden while the pop-up shows, and
        // full-screen mode is applied again afterwards.
        isAfterPopup = !isVisible
        setFullScreen(isVisible)
        UiUtils.setFullScreenMode(true, activity)
    }

    /**
     * Returning true means this class handled the URL. External links are always handled here,
     * either by a view intent or by a Custom Tab.
     */
    override fun openUrl(url: String): Boolean {
        if (url.isExternalLink()) {
            if (url.contains("tribesocial")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                val intent: CustomTabsIntent = CustomTabsIntent.Builder().build()
                context?.let { intent.launchUrl(it, Uri.parse(url)) }
            }
            return true
        }

        // The first activity link after a pop-up closes is passed on unhandled, and the flag is
        // cleared.
        if (isAfterPopup && UrlUtils.isActivity(url)) {
            isAfterPopup = false
            return false
        }

        if (super.openUrl(url)) {
            return true
        }

        // An assessment, or moving from one activity to another, removes this pop-up and still
        // opens the target as a new pop-up below.
        if (UrlUtils.isAssessment(url) || isNavigatingFromActivityToActivity(url)) {
            removeSelf()
        }

        // Moving from a path activity to a path removes this pop-up without opening a new one.
        if (isNavigatingFromActivityToPath(url)) {
            removeSelf()
            return true
        }

        // Do not open popup for 'neeman-target=replace'
        if (url.contains("neeman-target=replace")) {
            return false
        }

        // The award variant carries the share flag from the loaded details, which is false while
        // they are missing. The tag is the URL's hash code, so the same URL always gets the same
        // tag.
        val fragment = if (UrlUtils.isAwardPage(url))
            newAwardFragmentInstance(url, activityDetail?.isSharable() ?: false)
        else
            newInstance(url)
        FragmentUtils.add(activity?.supportFragmentManager, fragment, R.id.fragment_container, url.hashCode().toString())

        return true
    }

    private fun isNavigatingFromActivityToActivity(toUrl: String): Boolean {
        return UrlUtils.isActivity(toUrl) && UrlUtils.isActivity(originalUrl)
    }

    private fun isNavigatingFromActivityToPath(toUrl: String): Boolean {
        return UrlUtils.isPathActivity(originalUrl) && UrlUtils.isPath(toUrl)
    }

    companion object {
        /**
         * Same as the two-argument form with no title.
         */
        fun newInstance(url: String): PopFragment {
            return newInstance(url, null)
        }

        fun newInstance(url: String, title: String?): PopFragment {
            val bundle = Bundle()
            val fragment = PopFragment()
            bundle.putString(TITLE, title)
            // Every factory stores the URL in its full form.
            bundle.putString(URL, url.toFullUrl())
            fragment.arguments = bundle
            return fragment
        }

        private const val EXTRA_KEY_IS_AWARD_SHARABLE = "EXTRA_KEY_IS_AWARD_SHARABLE"

        /**
         * Stores no title, unlike newInstance.
         */
        fun newAwardFragmentInstance(url: String, isAwardSharable: Boolean): PopFragment {
            val bundle = Bundle()
            val fragment = PopFragment()
            bundle.putString(URL, url.toFullUrl())
            bundle.putBoolean(EXTRA_KEY_IS_AWARD_SHARABLE, isAwardSharable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
