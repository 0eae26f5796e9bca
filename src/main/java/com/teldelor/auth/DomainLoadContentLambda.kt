/*
 * Composes the domain screen: on first composition it creates and remembers a SnackbarHostState
 * and a CustomDomainViewModel backed by SecureLocalStorage, then hands both to DomainScreen with a
 * navigation callback. Later recompositions reuse the remembered instances, and the whole body is
 * skipped when the composer reports that nothing changed.
 */
package com.teldelor.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import com.teldelor.core.CustomDomainViewModel
import com.teldelor.core.getCustomDomainViewModel

/**
 * The domain screen's content: remembers a SnackbarHostState and a CustomDomainViewModel and
 * shows `DomainScreen`, which navigates on with the chosen domain.
 */
class DomainLoadContentLambda(
    private val context: Context,
    private val navController: NavController
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // A masked value of 2 means no change and no forced recomposition; only then, and only if
        // the composer allows skipping, is the previous output kept.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is started only while a trace is recording, and the matching end call below
            // closes it.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1869948858, flags, -1,
                    "com.teldelor.auth.refactor.ui.screens.domain.Domain.OnLoadContent.<anonymous> (Domain.kt:32)"
                )
            }
            composer.startReplaceableGroup(-492369756)
            var snackbarState = composer.rememberedValue()
            // Composer.Empty marks the first composition; storing the new object means every later
            // recomposition gets the same instance.
            if (snackbarState === Composer.Empty) {
                snackbarState = SnackbarHostState()
                composer.updateRememberedValue(snackbarState)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-492369756)
            var viewModel = composer.rememberedValue()
            if (viewModel === Composer.Empty) {
                // Built once for this slot, so the view model survives recomposition.
                viewModel = getCustomDomainViewModel(SecureLocalStorage(context))
                composer.updateRememberedValue(viewModel)
            }
            composer.endReplaceableGroup()
            // The casts hold because each slot only ever receives the type stored above. The
            // screen's own states keep their defaults.
            val content: @Composable () -> Unit = {
                DomainScreen(
                    snackbarState as SnackbarHostState,
                    viewModel as CustomDomainViewModel,
                    onSuccess = NavigateWithHttpsDomainLambda(navController)
                )
            }
            // Runs the screen content inline in the current composer.
            composableLambdaInstance(-1869948858, true, content).invoke(composer, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
