package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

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
    return keypadHeight > 0
}

/**
 * Creates a bitmap from view and returns it
 */
fun View.toBitmap(): Bitmap {
    measure(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val b = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(c)
    return b
}
