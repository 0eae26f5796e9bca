/*
 * Composable wrapper that passes the context, application type, label and click handler unchanged
 * to ApplicationHeader, with no state of its own.
 */
package com.teldelor.auth

import android.content.Context
import androidx.compose.runtime.Composable
import com.teldelor.auth.refactor.common.ApplicationType

@Composable
fun ApplicationHeaderContent(
    context: Context,
    applicationType: ApplicationType,
    label: String,
    onClick: () -> Unit
) {
    ApplicationHeader(context, applicationType, label, onClick)
}
