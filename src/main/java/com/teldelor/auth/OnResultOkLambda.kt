package com.teldelor.auth

import android.app.Activity

import androidx.activity.result.ActivityResult

// Runs the callback only when the launched activity was cancelled.
class OnResultOkLambda(private val onOk: () -> Unit) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        // Any other result code, including RESULT_OK, is dropped with no callback.
        if (it.resultCode == Activity.RESULT_CANCELED) onOk()
    }
}
