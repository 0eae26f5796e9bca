/*
 * Opens the login page of the URL's host in a custom tab, or calls onDismiss when no host can be
 * read. Only the authority of url is kept; its scheme, path and query are replaced by https and
 * the fixed login path.
 */
package com.teldelor.auth

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.teldelor.components.views.customTabs.CustomTabs

@Composable
fun AuthenticationScreen(
    context: Context = LocalContext.current,
    url: String? = remember { null },
    onAuthenticate: (() -> Unit)? = null,
    onResult: ((Context) -> Unit)? = null,
    onDismiss: ((Context) -> Unit)? = null,
) {
    // A null url is parsed as an empty string, which has no authority, so it leads to onDismiss.
    val parseUrl = Uri.parse(url ?: "")
    val authority = parseUrl.authority

    if (authority != null) {
        val uri = Uri.Builder()
            .scheme("https")
            .authority(authority)
            .path("/neeman/login")
            // Without a configured deeplink scheme the package name is used
            .appendQueryParameter(
                "scheme", context.getString(R.string.custom_deeplink_scheme).ifEmpty { context.packageName }
            )
            .build()

        // Both callbacks receive the original url, not the built login URI.
        CustomTabs(
            url = uri.toString(),
            onClose = { AuthenticationScreenLambda(url, onResult, context) },
            onOpen = { AuthenticationUrlEffect(url, onAuthenticate) }
        )
    } else {
        onDismiss?.invoke(context)
    }
}
