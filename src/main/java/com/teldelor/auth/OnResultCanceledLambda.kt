package com.teldelor.auth

import android.app.Activity

import androidx.activity.result.ActivityResult

// Runs the callback only when the launched activity was cancelled.
class OnResultCanceledLambda(private val onCanceled: () -> Unit) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Any other result code, including RESULT_OK, is dropped with no callback.
        if (result.resultCode == Activity.RESULT_CANCELED) onCanceled()
    }
}
