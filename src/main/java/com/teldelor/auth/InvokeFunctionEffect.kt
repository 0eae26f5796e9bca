package com.teldelor.auth

/**
 * Calls the callback when it is non-null and otherwise just returns.
 */
suspend fun InvokeFunctionEffect(callback: (() -> Unit)?) {
    callback?.invoke()
}
