/*
 * Gives a screen's display text: its own label, else the string resource named by its id, else
 * empty.
 */
package com.teldelor.exceed.utils

import android.content.Context
import com.teldelor.exceed.data.model.Screen

fun Context.label(screen: Screen): String {
    val resId = resources.getIdentifier(screen.id, "string", packageName)
    return screen.label ?: if (resId > 0) resources.getString(resId) else ""
}
