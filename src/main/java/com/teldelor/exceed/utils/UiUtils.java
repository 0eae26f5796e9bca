/*
 * Static helpers for views and windows: tinting an image view, switching an activity between
 * immersive full screen and normal system bars, colouring the status bar, and scaling a colour's
 * alpha.
 */
package com.teldelor.exceed.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public class UiUtils {

    public static void setImageTint(ImageView imageView, int color) {
        // ColorStateList.valueOf gives one colour for every view state, so the tint stays the same
        // when the view is pressed or disabled.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Hides the status and navigation bars until the user swipes them back; does nothing without
     * an activity.
     */
    public static void setFullScreenMode(boolean isFullScreen, Activity activity) {
        if (activity == null) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(isFullScreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * The colour with its alpha scaled by factor (0 to 1).
     */
    public static int adjustAlpha(int color, float factor) {
        // Math.round keeps the nearest integer: alpha 200 with factor 0.5 gives 100, and alpha 255
        // with factor 0.5 gives 127.5, which becomes 128.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
