/*
 * Shows a downloaded course's web pages in a web view by answering the page's requests from local
 * storage instead of the network. The fragment looks up the Course row by the id in its arguments
 * and builds the course URL from it. Its web client registers handlers on one shared local asset
 * server for the course files, the auth response, fonts and the decorator script. Calls to the
 * enrollment activity API that no handler answers get the stored tracking state back, and a PUT
 * there makes the page's tracking value get read and saved.
 */
package com.teldelor.exceed.ui.main.offline

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.webviewlocalserver.WebViewLocalServer
import com.teldelor.exceed.Config
import com.teldelor.exceed.ExceedApp
import com.teldelor.exceed.data.offline.OfflineManager
import com.teldelor.exceed.data.offline.room.Course
import com.teldelor.exceed.ui.main.PopFragment
import com.teldelor.neeman.impl.DefaultWebViewClient
import com.teldelor.neeman.impl.NeemanWebFragment
import com.teldelor.neeman.impl.NeemanWebViewClient
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.UnsupportedEncodingException

class OfflineCoursePopFragment : PopFragment(), LifecycleOwner {

  companion object {

    private const val EXTRA_KEY_COURSE_ID = "EXTRA_KEY_COURSE_ID"

    /**
     * The id travels in the arguments bundle, so it is still there when the fragment is recreated;
     * courseId reads it lazily.
     */
    fun newInstance(courseId: String): OfflineCoursePopFragment {
      val bundle = Bundle()
      val coursePopFragment = OfflineCoursePopFragment()
      bundle.putString(EXTRA_KEY_COURSE_ID, courseId)
      coursePopFragment.arguments = bundle
      return coursePopFragment
    }
  }

  private val assetServer by lazy {
    WebViewLocalServer(context)
  }

  private val courseId by lazy {
    // Throws the first time the id is needed, in the web client's init or the course lookup, if
    // the fragment was built without newInstance.
    arguments?.getString(EXTRA_KEY_COURSE_ID) ?: throw IllegalArgumentException("Course id cannot be empty")
  }

  private val course by lazy {
    // The lookup runs once on first use and the same Course object is reused afterwards, so state
    // written by updateState is what later intercepted requests return.
    ExceedApp.database().courseDao().findById(courseId)
  }

  // The fragment reads its lifecycle when it is attached, before onCreateView sets the view's one.
  private var lifecycleRegistry = LifecycleRegistry(this)

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Each onCreateView makes a fresh registry for the view's owner starting at CREATED, and
    // onDestroyView drives it to DESTROYED, so observers tied to it end with the view.
    lifecycleRegistry = LifecycleRegistry(viewLifecycleOwner)
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
  }

  override fun getUrl(): String {
    // For course id c1 and evolveId e9 this gives BASE_URL +
    // "uploads/resource_courses/targets/c1/original/index.html?_courseId=e9", under the same path
    // the web client hosts from the course data folder.
    return "${Config.BASE_URL}uploads/resource_courses/targets/${course.id}/original/index.html?_courseId=${course.evolveId}"
  }

  override fun getWebClient(): NeemanWebViewClient {
    return OfflineAwareWebViewClient(this)
  }

  private fun refreshState() {
    // Posting moves the script onto the web view's thread, because shouldInterceptRequest, which
    // calls this, does not run there.
    vWebView.post {
      vWebView.evaluateJavascript("javascript:(function() { return window.EXCEED_API.getTracking(); })()") {
        // The callback gets the script result as JSON-encoded text, and that text is compared and
        // stored as it is.
        if (course.state != it) {
          updateState(it)
        } else {
          Timber.d("[Offline]: STATE NOT CHANGED")
        }
      }
    }
  }

  private fun updateState(newState: String) {
    // The cached course is changed first, so intercepted GETs return the new state even before the
    // row update below is done.
    course.state = newState
    OfflineManager.sync(course.id)
    ExceedApp.database().courseDao().update(course)
    Timber.d("[Offline]: STATE CHANGED:: %s", newState)
  }

  /**
   * Creating a client registers its handlers on the fragment's single assetServer.
   */
  inner class OfflineAwareWebViewClient(webFragment: NeemanWebFragment) : DefaultWebViewClient(webFragment) {

    init {
      val dataFolderPath = OfflineManager.getDataFolderPath(courseId)
      // The trailing separator lets file names such as auth.json be appended directly.
      val rootFolder = "${OfflineManager.getCacheFolderPath(courseId)}${File.separator}"

      assetServer.hostFiles(Config.DOMAIN, dataFolderPath, "/uploads/resource_courses/targets/$courseId/original", true, true)
      assetServer.register(Uri.parse("${Config.BASE_URL}evolve/api/v1/enrollment_course_activities/auth"), UrlFileHandler(assetServer, "${rootFolder}auth.json", mapOf("content-type" to "application/json; charset=utf-8")))
      // Any request to the font host is answered with one bundled default font.
      assetServer.register(Uri.parse("https://fonts.gstatic.com/**"), UrlAssetHandler(assetServer, "offline/evolve/cache/default.ttf"))
      assetServer.register(Uri.parse("${Config.BASE_URL}evolve/api/v1/enrollment_course_activities/${course.enrollmentId}/decorator.js?**"), UrlAssetHandler(assetServer, "offline/evolve/cache/decorator.js"))
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
      if (request == null) {
        return super.shouldInterceptRequest(view, request as WebResourceRequest?)
      }

      // Registered handlers are tried first; only requests they cannot answer fall through to the
      // state check below.
      assetServer.shouldInterceptRequest(request).also {
        Timber.d("Loading Resource [Offline]: %s :: %s, - %s", request.method, request.url, it)
        if (it != null) {
          return it
        }
      }

      // Any method on this path gets the stored state back, and a null state gives an empty body.
      // A PUT's body is never read; refreshState reads the tracking value from the page itself.
      if (request.url.path?.contains("/evolve/api/v1/enrollment_course_activities/${course.enrollmentId}") == true) {
        val state = course.state ?: ""
        Timber.d("[Offline]: %s STATE :: %s", request.method, state)
        if (request.method == "PUT") {
          refreshState()
        }

        val stream = ByteArrayInputStream(state.toByteArray())
        val responseHeader = mapOf("content-type" to "application/json; charset=utf-8")
        // MIME type and encoding are left null, and the content type comes from the header map.
        return WebResourceResponse(null, null, 200, "OK", responseHeader, stream)
      }

      Timber.w("Can't load resource [Offline]: %s :: %s, - %s", request.method, request.url, null)
      // Returning null lets the web view load the request normally.
      return null
    }
  }

  /**
   * Streams a bundled asset through the server's protocol handler; on UnsupportedEncodingException
   * it logs and returns null. By default it sends an allow-any-origin header.
   */
  class UrlAssetHandler(private val assetServer: WebViewLocalServer, private val asset: String, headers: Map<String, String> = mapOf("Access-Control-Allow-Origin" to "*")) : WebViewLocalServer.PathHandler(null, null, null, 200, "OK", headers) {
    override fun handle(url: Uri): InputStream? {
      return try {
        Timber.d("Asset: $asset")
        assetServer.protocolHandler.openAsset(asset)
      } catch (e: UnsupportedEncodingException) {
        Timber.e(e, "url: $url, asset: $asset")
        null
      }
    }
  }

  class UrlFileHandler(private val assetServer: WebViewLocalServer, private val asset: String, headers: Map<String, String> = mapOf("Access-Control-Allow-Origin" to "*")) : WebViewLocalServer.PathHandler(null, null, null, 200, "OK", headers) {
    override fun handle(url: Uri): InputStream? {
      return try {
        assetServer.protocolHandler.openFile(asset)
      } catch (e: UnsupportedEncodingException) {
        Timber.e(e, "url: $url, asset: $asset")
        null
      }
    }
  }

  /**
   * Reads course.state on each request, so changes to the same Course object show up in later
   * responses.
   */
  class StateHandler(private val assetServer: WebViewLocalServer, private val course: Course, headers: Map<String, String> = mapOf("Access-Control-Allow-Origin" to "*")) : WebViewLocalServer.PathHandler(null, null, null, 200, "OK", headers) {
    override fun handle(url: Uri): InputStream? {
      return try {
        assetServer.protocolHandler.readContent(course.state)
      } catch (e: UnsupportedEncodingException) {
        Timber.e(e, "url: $url")
        null
      }
    }
  }
}
