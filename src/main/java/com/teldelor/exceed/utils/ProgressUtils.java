/*
 * Keeps at most one loading dialog from these methods showing at a time. The dialog is held
 * through a static weak reference, so the shared field does not keep the dialog or its context
 * from being collected.
 */
package com.teldelor.exceed.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ProgressUtils {

    private static WeakReference<ProgressDialog> progressDialogWeak;

    public static void showDialog(Context context) {
        hideDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        // Each call makes a new dialog, after dismissing one still showing from an earlier call.
        progressDialog.show();
        progressDialogWeak = new WeakReference<>(progressDialog);
    }

    public static void hideDialog() {
        // Does nothing when no dialog has been shown yet, when the dialog has been collected, or
        // when it was already dismissed.
        if (progressDialogWeak != null && progressDialogWeak.get() != null && progressDialogWeak.get().isShowing()) {
            progressDialogWeak.get().dismiss();
        }
    }

    public static void setDialogVisible(Context context, boolean isVisible) {
        if (isVisible) {
            showDialog(context);
        } else {
            hideDialog();
        }
    }

}
