/*
 * Suspend wrapper that calls the callback if present; null does nothing.
 */
package com.teldelor.auth

suspend fun InvokeCallbackEffect(callback: (() -> Unit)?) {
    callback?.invoke()
}
