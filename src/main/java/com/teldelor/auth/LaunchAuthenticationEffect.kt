/*
 * Starts the authentication activity through an activity-result launcher. It passes the
 * application type and the auth domain as extras, and the result comes back to the launcher's
 * callback.
 */
package com.teldelor.auth

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.teldelor.auth.refactor.common.ApplicationType
import com.teldelor.auth.refactor.ui.AuthenticationActivity

suspend fun LaunchAuthenticationEffect(
    context: Context,
    applicationType: ApplicationType,
    domain: String,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = Intent(context, AuthenticationActivity::class.java).apply {
        // Assigning flags replaces any flags already set and leaves only no-animation, so the
        // activity opens without a transition.
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        putExtra("KEY_APPLICATION", applicationType as Parcelable)
        putExtra("KEY_AUTH_DOMAIN", domain)
    }
    launcher.launch(intent)
}
