/*
 * Detects the soft keyboard by watching the root layout's height, and hides or shows the keyboard
 * through InputMethodManager.
 */
package com.teldelor.exceed.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.teldelor.exceed.ExceedApp;

public class KeyboardUtils {

    public static void setKeyboardVisibilityListener(final Activity activity, final ViewGroup rootLayout,
                                                     final KeyboardVisibilityListener keyboardVisibilityListener) {
        // The listener runs on every global layout pass, so it can report the same visibility many
        // times in a row; callers see repeats, not only changes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The window's full height, minus the layout's height, minus the content area's
                // top offset, leaves the height taken by the keyboard. For example, 1920 - 1100 -
                // 63 = 757 reports the keyboard as visible.
                int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight() - (activity
                        .getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop());
                if (heightDiff < 250) { // 250 pixels or more is probably a keyboard
                    keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                } else {
                    keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                }
            }
        });
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) ExceedApp.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the application context, so it needs no activity. toggleSoftInput flips the
        // keyboard's state, so a call while the keyboard is showing can hide it.
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
