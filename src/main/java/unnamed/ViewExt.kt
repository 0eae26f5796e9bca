package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(isVisible: Boolean, isInvisibleEnabled: Boolean = false) {
    if (isVisible) {
        show()
    } else if (isInvisibleEnabled) {
        invisible()
    } else {
        hide()
    }
}

fun View.isKeyboardShown(): Boolean {
    val r = Rect()
    this.rootView.getWindowVisibleDisplayFrame(r)
    val screenHeight = this.rootView.height
    val keypadHeight = screenHeight - r.bottom
    // A navigation bar also leaves a small gap, so only a gap of over 15% counts as the keyboard.
    return keypadHeight > screenHeight * 0.15
}

/**
 * Creates a bitmap from view and returns it
 */
fun View.toBitmap(): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val b = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(c)
    return b
}
