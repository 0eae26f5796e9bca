package com.teldelor.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.teldelor.auth.refactor.ui.AuthenticationActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Runs AuthenticationActivity as the system would, for the sign-in flow's tests; close() after each test. */
object AuthenticationRun {
    private val opened = mutableListOf<ActivityController<*>>()

    fun intent(): Intent = Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity::class.java)

    fun open(intent: Intent): ActivityController<AuthenticationActivity> {
        // frames only as the clock moves: the spinner's endless animation would otherwise keep idle() busy
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).also { opened += it }.setup().also { frames() }
    }

    /**
     * Destroys the activities and runs what they leave behind: Compose's main dispatcher is shared by the tests of a
     * JVM and stops for good if Robolectric drops its pending work when it resets the looper.
     */
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        frames()
    }

    /** Lets the main looper run posted work, frames and short delays (the web view waits 500 ms) for a second. */
    fun frames() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun webView(activity: Activity): WebView? = webView(activity.window.decorView)

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
