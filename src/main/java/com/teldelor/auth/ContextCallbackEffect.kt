package com.teldelor.auth

import android.content.Context

suspend fun ContextCallbackEffect(
    callback: ((Context) -> Unit)?,
    context: Context,
) {
    // Does nothing when callback is null.
    callback?.invoke(context)
}
