/*
 * Drives a custom-domain sign-in flow as a Compose state machine over LandingState: each state
 * value picks one child composable, and its callbacks write the next state. Saving an organization
 * stores its domain in urlState and the item in organizationState, and a non-null organization
 * makes LandingScreen show a web view of that domain. Scripts run in the page detect an
 * authentication controller or a logged-out no-results page, and turn public login buttons into
 * calls to an injected interface; each of these moves the state to ClearedState. ClearedState
 * passes the URL and login flag to onUrlChange once, then resets.
 */
package com.teldelor.auth

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teldelor.auth.refactor.common.mappers.toOrganization
import com.teldelor.auth.refactor.common.models.OrganizationItem
import com.teldelor.components.views.loading.Loading
import com.teldelor.components.views.webView.WebView
import com.teldelor.core.CustomDomainAction
import com.teldelor.core.CustomDomainViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Every parameter defaults to locally remembered state, so the screen runs without a model;
 * urlState, loginState and organizationState use rememberSaveable and survive configuration
 * changes, while the LandingState itself is only remembered.
 */
@Composable
fun LandingScreen(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    model: CustomDomainViewModel? = null,
    state: MutableState<LandingState> = remember { mutableStateOf(OnInit("")) },
    urlState: MutableState<String> = rememberSaveable { mutableStateOf("") },
    loginState: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) },
    organizationState: MutableState<OrganizationItem?> = rememberSaveable {
        mutableStateOf(
            null
        )
    },
    onUrlChange: ((url: String, isLogin: Boolean) -> Unit)? = null
) {
    when (val value = state.value) {
        is OnInit -> {
            // With a null model only urlState changes, and no load action is sent.
            val onDomainSelectHandler: (String) -> Unit = { domain ->
                urlState.value = domain
                model?.call(CustomDomainAction.Load(domain))
            }
            val handler: (LandingState) -> Unit = { state.value = it }

            Initialize(
                model = model,
                value = value,
                onDomainSelect = onDomainSelectHandler,
                onItemSelect = handler
            )
        }

        is OnErrorResult -> {
            ShowError(snackbarHostState = snackbarHostState, error = value)
        }

        is OnSaveOrganization -> {
            SaveOrganization(
                model = model,
                state = value,
                urlState = urlState,
                organizationState = organizationState
            )
        }

        is ClearedState -> {
            // OpenLogin fires onUrlChange from an effect keyed on the URL, and the callback then
            // leaves ClearedState.
            OpenLogin(urlState = urlState, loginState = loginState) { url, isLogin ->
                onUrlChange?.invoke(url, isLogin)
                // ResetState falls into the empty else branch, so OpenLogin leaves composition and
                // cannot fire again for the same URL.
                state.value = ResetState
            }
        }

        is CompleteAction -> {
            Loading()
        }

        else -> {}
    }

    // try to open a webView with the saved organization domain
    organizationState.value?.let {
        // the timestamp keeps the page from being served from cache
        val redirect = urlState.value + "?" + System.currentTimeMillis()
        // Both page callbacks lead to ClearedState, but only the interceptor path updates
        // loginState, from whether the URL contains "login".
        ShowWebView(
            url = redirect,
            onAuthenticate = {
                state.value = ClearedState
            },
            onInterceptor = { url ->
                loginState.value = url.contains("login")
                state.value = ClearedState
            },
            onBack = {
                state.value = LandingOnSuccess(false)
            }
        )
    }

    // The state is read again after the web view block, so a change made by its callbacks is seen
    // on the next recomposition.
    val outcome = state.value
    when {
        outcome is LandingOnSuccess -> {
            // LandingOnSuccess(false), set by onBack, adds no spinner and leaves the web view
            // visible; hideWebView true draws Loading over it.
            if (outcome.hideWebView) {
                Loading()
            }
        }
        else -> {
            // Every other state, CompleteAction included, adds a Loading here.
            Loading()
        }
    }
}

@Composable
fun Initialize(
    model: CustomDomainViewModel?,
    value: OnInit,
    onDomainSelect: (String) -> Unit,
    onItemSelect: (LandingState) -> Unit
) {
    // Keyed on the OnInit instance, so this runs once per new OnInit value, not on every
    // recomposition: the model's states reach onItemSelect, then the domain is selected.
    LandingInitializeLambda(model, value, { onDomainSelect(it.authenticationUrl) }, onItemSelect)
}

@Composable
fun OpenLogin(
    urlState: State<String>,
    loginState: State<Boolean>,
    onUrlChange: (url: String, isLogin: Boolean) -> Unit
) {
    // Keyed on the URL only: a change to loginState alone does not call onUrlChange again.
    LaunchedEffect(urlState.value) {
        onUrlChange(urlState.value, loginState.value)
    }
}

@Composable
fun SaveOrganization(
    model: CustomDomainViewModel?,
    state: OnSaveOrganization,
    urlState: MutableState<String>,
    organizationState: MutableState<OrganizationItem?>
) {
    // Keyed on the OnSaveOrganization instance, so the writes below, which recompose this body,
    // save the organization once.
    LaunchedEffect(state) {
        // Once organizationState is non-null, LandingScreen composes the web view, and it loads
        // urlState, which is this domain.
        urlState.value = state.organizationItem.domain
        organizationState.value = state.organizationItem
        // With a null model the organization is kept only in the local state.
        model?.call(CustomDomainAction.Save(state.organizationItem.toOrganization()))
    }
}

@Composable
fun ShowError(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    error: OnErrorResult
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(hostState = snackbarHostState)
    }

    // A new OnErrorResult instance cancels the running effect, and so the pending snackbar, then
    // shows the new message.
    LaunchedEffect(error) {
        snackbarHostState.showSnackbar(error.message)
    }
}

@Composable
fun ShowWebView(
    url: String,
    onAuthenticate: () -> Unit,
    onInterceptor: (url: String) -> Unit,
    onBack: () -> Unit
) {
    // exposed to the page as `interceptor`; the injected script calls interceptor.run(url)
    val interceptor = remember(onInterceptor) {
        // Only methods marked @JavascriptInterface can be called from page script through an
        // interface object like this one.
        object {
            @JavascriptInterface
            fun run(url: String) {
                onInterceptor(url)
            }
        }
    }
    WebView(
        url,
        mapOf("interceptor" to { url: String? -> interceptor.run(url.orEmpty()) }),
        onInterceptPage = { _, _ -> false },
        onPageIntercepted = { webView, _ ->
            LaunchedEffect(webView) {
                if (hasAuthenticationController(webView)) {
                    onAuthenticate()
                }
            }
        },
        onPageStarted = { webView, _ ->
            LaunchedEffect(webView) {
                if (hasNoResults(webView)) {
                    onInterceptor(webView.url.orEmpty())
                }
            }
        },
        onPageFinished = { webView, _ ->
            injectLoginInterceptor(webView)
            LaunchedEffect(webView) {
                // The authentication check comes first; the no-results check runs only when no
                // authentication controller is found.
                if (hasAuthenticationController(webView)) {
                    onAuthenticate()
                } else if (hasNoResults(webView)) {
                    onInterceptor(webView.url.orEmpty())
                }
            }
        },
        onComplete = { _ ->
            LaunchedEffect(Unit) {
                // A completed page is shown: the state becomes OnSuccess(hideWebView = false).
                onBack()
            }
        }
    )
}

/**
 * Wraps the callback-based evaluateJavascript in a suspend call that resumes once with its result.
 * The script returns a JSON boolean, so the callback gets "true" or "false"; toBoolean maps "true"
 * to true and any other string, such as "null", to false. Example: a page with one element whose
 * data-controller is authentication gives "true", so this returns true.
 */
suspend fun hasAuthenticationController(webView: WebView): Boolean = suspendCoroutine { continuation ->
    webView.evaluateJavascript(
        "javascript:(function() { return document.querySelectorAll(\"[data-controller='authentication']\").length > 0 })()"
    ) {
        continuation.resume(it.toBoolean())
    }
}

/**
 * Returns true only when a .noresults element sits inside a body with the body--logged-out class;
 * it resumes the same way as hasAuthenticationController.
 */
suspend fun hasNoResults(webView: WebView): Boolean = suspendCoroutine { continuation ->
    webView.evaluateJavascript(
        "javascript:(function() { return document.querySelectorAll(\"body.body--logged-out .noresults\").length > 0 })()"
    ) {
        continuation.resume(it.toBoolean())
    }
}

// replaces the public login dialog buttons with calls to the `interceptor` interface
fun injectLoginInterceptor(webView: WebView) {
    // Removing data-dialog-id means a later run on the same page no longer matches buttons it has
    // already rewritten. Each rewritten button passes its data-dialog-url to interceptor.run. The
    // script's result is ignored.
    webView.evaluateJavascript(
        "javascript:(function() { \n   document.querySelectorAll(\"button[data-dialog-id='public-login-dialog']\").forEach(function(el) {\n       el.removeAttribute(\"data-dialog-id\")\n       el.setAttribute(\"onclick\", \"interceptor.run(this.getAttribute('data-dialog-url'));\")\n   });})()"
    ) {}
}
