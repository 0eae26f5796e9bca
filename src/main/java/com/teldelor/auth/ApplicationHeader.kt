package com.teldelor.auth

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.teldelor.auth.refactor.common.ApplicationType

/** A header row: the application's name, and [label] as a button that calls [onClick]. */
@Composable
fun ApplicationHeader(context: Context, applicationType: ApplicationType, label: String, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = applicationType.appName)
        TextButton(onClick = onClick) { Text(text = label, style = buttonTextStyle) }
    }
}
