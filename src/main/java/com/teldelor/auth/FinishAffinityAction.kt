/*
 * Closes the current activity and those below it with the same affinity; the context must be an
 * Activity, or the cast fails.
 */
package com.teldelor.auth

import android.app.Activity
import android.content.Context

class FinishAffinityAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        (context as Activity).finishAffinity()
    }
}
