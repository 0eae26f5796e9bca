/*
 * Restarts the app when it is invoked with a session item, which it ignores.
 */
package com.teldelor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.teldelor.auth.refactor.common.models.SessionItem

class RestartAppLambda(
    private val context: Context
) : (SessionItem) -> Unit {

    override fun invoke(sessionItem: SessionItem) {
        val packageManager: PackageManager = context.packageManager
        // This can be null if the package has no launch activity, in which case nothing is
        // started.
        val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)
        // Whether or not a restart was started, the activity is then finished, and the context
        // must be an Activity or the cast throws.
        intent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Relaunch the app from its launch activity
            context.startActivity(this)
        }
        (context as Activity).finishAffinity()
    }
}
