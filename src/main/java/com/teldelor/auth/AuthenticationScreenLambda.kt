/*
 * Runs ContextCallbackEffect with onResult and context in a LaunchedEffect keyed on appKey, so a
 * changed appKey cancels and relaunches it.
 */
package com.teldelor.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AuthenticationScreenLambda(
    appKey: String?,
    onResult: ((Context) -> Unit)?,
    context: Context
) {
    LaunchedEffect(appKey) { ContextCallbackEffect(onResult, context) }
}
