/*
 * Opens a URL in a Custom Tab from Compose, driven by a state machine whose current
 * CustomTabsState is held in a MutableStateFlow. CustomTabs collects that flow and renders one
 * step per state. OnInit checks whether a Custom Tabs browser can handle the URL. OnWarmUp binds
 * the service and hints the URL. OnServiceConnected builds the intent and emits OnLaunch, which
 * starts the activity. Without a supporting browser, OnInit jumps straight to OnLaunch with a
 * plain VIEW intent, and a cancelled result emits OnCanceled, which shows onClose.
 */
package com.teldelor.components.views.customTabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
fun CustomTabs(
    url: String,
    context: Context = LocalContext.current,
    scope: CoroutineScope = rememberCoroutineScope(),
    flow: MutableStateFlow<CustomTabsState> = remember { MutableStateFlow(CustomTabsState.OnInit(url)) },
    onClose: (@Composable () -> Unit)? = null,
    onOpen: (@Composable (String) -> Unit)? = null,
) {

    // Only RESULT_CANCELED is handled, so any other result code leaves the state at OnLaunch.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // onResult is not a suspend context, so the emit runs in the caller's scope.
                scope.launch {
                    flow.emit(CustomTabsState.OnCanceled)
                }
            }
        })

    val state by flow.collectAsState()

    when (state) {
        is CustomTabsState.OnInit -> OnInit(url, context, flow)
        is CustomTabsState.OnWarmUp -> OnWarmUp((state as CustomTabsState.OnWarmUp).url, context, scope, flow)
        is CustomTabsState.OnServiceConnected ->
            (state as CustomTabsState.OnServiceConnected).let {
                OnServiceConnected(url, flow, it.connection, it.session)
            }

        is CustomTabsState.OnCanceled -> onClose?.invoke()
        is CustomTabsState.OnLaunch -> {
            // Keyed on the OnLaunch state, so the activity starts once after the composition is
            // applied, not on every recomposition.
            LaunchedEffect(state) {
                //custom trans animation
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    0,
                    0
                )
                launcher.launch((state as CustomTabsState.OnLaunch).intent, options)
            }
            // Unlike the keyed launch above, onOpen is composed on every recomposition while the
            // state is OnLaunch.
            onOpen?.invoke(url)
        }

        else -> {}
    }
}

/**
 * Lists every activity that resolves a VIEW of url, then lets CustomTabsClient pick one that
 * offers the Custom Tabs service. A null pick becomes an empty string and so returns false, for
 * example when only a non-Custom-Tabs browser handles the URL.
 */
private fun isChromeCustomTabsSupported(context: Context,url: String): Boolean {
    val baseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val pm = context.packageManager

    // API 33 added the ResolveInfoFlags overload, and older levels use the int-flag form.
    val activitiesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        pm.queryIntentActivities(baseIntent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        pm.queryIntentActivities(baseIntent, 0)
    }

    val packageNames = activitiesList.map { it.activityInfo.packageName }
    val packageName: String = CustomTabsClient.getPackageName(context, packageNames) ?: ""

    return packageName.isNotEmpty()
}

@Composable
private fun OnInit(
    url: String, context: Context, flow: MutableStateFlow<CustomTabsState>
) {
    // The check runs on each composition of OnInit, but each effect is keyed on url, so the next
    // state is emitted once per URL.
    if (isChromeCustomTabsSupported(context,url)) {
        LaunchedEffect(url) {
            flow.emit(CustomTabsState.OnWarmUp(url))
        }
    } else {
        LaunchedEffect(url) {
            // Fallback path with no warm-up or session: a plain VIEW intent goes straight to
            // OnLaunch.
            flow.emit(CustomTabsState.OnLaunch(Intent(Intent.ACTION_VIEW, url.toUri())))
        }
    }
}

@Composable
private fun OnWarmUp(
    url: String,
    context: Context,
    scope: CoroutineScope,
    flow: MutableStateFlow<CustomTabsState>,
) {
    val connection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
        // Captures the anonymous object itself, so the emitted state carries this connection for
        // the later unbind.
        private val connection: CustomTabsServiceConnection = this
        override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient,
        ) {
            // session may be null when newSession fails, in which case the prefetch hint is
            // skipped and a null session is passed on.
            client.warmup(0L)
            val session = client.newSession(CustomTabsCallback())
            session?.mayLaunchUrl(Uri.parse(url), null, null)

            // The service callback is not a suspend context, so the emit is launched in scope.
            scope.launch {
                flow.emit(CustomTabsState.OnServiceConnected(url, session, connection))
            }
        }

        // Disconnects are ignored and leave the current state unchanged.
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    // Bound once per URL, not on each composition pass.
    LaunchedEffect(url) {
        CustomTabsClient.bindCustomTabsService(
            context,
            CustomTabsClient.getPackageName(context, null),
            /* connection= */ connection,
        )
    }
}

@Composable
private fun OnServiceConnected(
    url: String,
    flow: MutableStateFlow<CustomTabsState>,
    connection: CustomTabsServiceConnection,
    session: CustomTabsSession? = null
) {
    // Remembered, so the same intent object is reused across recompositions while flags and data
    // are reassigned onto it.
    val customTabsIntent: CustomTabsIntent = remember {
        CustomTabsIntent.Builder(session)
            .setUrlBarHidingEnabled(true)
            .setInstantAppsEnabled(false)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setShowTitle(true)
            .build()
    }
    // Plain assignment replaces any flags already on the intent rather than adding to them.
    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    customTabsIntent.intent.data = url.toUri()

    // Keyed on session, so OnLaunch is emitted once for this connection.
    LaunchedEffect(session) {
        flow.emit(CustomTabsState.OnLaunch(customTabsIntent.intent))
    }

    val context = LocalContext.current
    // The service is unbound only when the composition's context is an Activity, and otherwise the
    // connection stays bound.
    if (context is Activity) {
        context.unbindService(connection)
    }
}
