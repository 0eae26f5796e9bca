package com.teldelor.auth

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Drives an activity's Compose content the way a user would, through its semantics and touch events. */
class Screen(private val activity: Activity) {

    /** Lets the main looper, its clock and the background work run for about a second, laying out as frames would. */
    fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        layout()
        Thread.sleep(10)
    }

    // Robolectric draws no frames, so Compose's pending measure and layout is run here.
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun layout() = (composeView() as? ViewRootForTest)?.measureAndLayoutForTest()

    private fun composeView(view: View = activity.window.decorView): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    /** The nodes on screen (placed, with a size), in drawing order. */
    private fun nodes(): List<SemanticsNode> {
        layout()
        val root = (composeView() as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode ?: return emptyList()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root).filter { it.layoutInfo.isPlaced && !it.boundsInWindow.isEmpty }
    }

    private fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** The texts shown, in order. */
    fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotBlank() }

    /** Types into the text field. */
    fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Clicks the clickable node that shows text. */
    fun click(text: String) {
        nodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.text() == text || node.children.any { it.text() == text })
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Swipes the row that shows text from its end towards its start. */
    fun swipeAway(text: String) {
        val bounds = nodes().first { it.text() == text }.boundsInWindow
        val view = composeView()!!
        val y = bounds.center.y
        var x = bounds.right - 10f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        repeat(20) {
            x -= bounds.width / 20
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            layout()
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }
}
