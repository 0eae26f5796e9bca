/*
 * Derives UI colors and the icon set from the organization theme held in the public static field,
 * falling back to app color resources. Every getter reads the field at call time, so assigning
 * theme changes what later calls return but not anything already colored.
 */
package com.teldelor.exceed.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.teldelor.auth.data.model.OrganizationTheme;
import com.teldelor.exceed.ExceedApp;
import com.teldelor.exceed.R;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ThemeUtils {
    public static OrganizationTheme theme;

    public static int getPrimaryColor() {
        // Uses the same header color as getToolbarBgColor, but falls back to colorPrimary instead
        // of toolbarBg when the theme has no header color.
        return getColor(theme == null ? null : theme.getHeaderColor(), R.color.colorPrimary);
    }

    public static int getNavActiveTintColor() {
        return getColor(theme == null ? null : theme.getLinkColor(),
                R.color.bottomNavTextSelected);
    }

    /**
     * Null while no theme is saved, so callers pick their default icon set.
     */
    public static String getIconSet() {
        return theme == null ? null : theme.getIconSet();
    }

    public static int getNavBgColor() {
        return Color.WHITE;
    }

    public static int getAccentColor() {
        return getToolbarBgColor();
    }

    public static int getToolbarBgColor() {
        return getColor(theme == null ? null : theme.getHeaderColor(), R.color.toolbarBg);
    }

    public static int getToolbarTextColor() {
        return getColor(theme == null ? null : theme.getHeaderTextColor(), R.color.toolbarText);
    }

    // Parses a hex color, expanding the short "#rgb" form; falls back to the given resource
    private static int getColor(String hexColor, int defaultColorRes) {
        if (TextUtils.isEmpty(hexColor)) {
            return getColor(defaultColorRes);
        }
        try {
            // Any four-character value is treated as #rgb: the character at index 0 is skipped and
            // each of the next three is doubled, so "#f0a" becomes "#ff00aa".
            if (hexColor.length() == 4) {
                hexColor = "#" + StringUtils.repeat(hexColor.substring(1, 2), 2) +
                        StringUtils.repeat(hexColor.substring(2, 3), 2) +
                        StringUtils.repeat(hexColor.substring(3, 4), 2);
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
            // "#12345"; the catch logs the failure and returns the default resource color.
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            Timber.e(e, "Can't parse color: %s", hexColor);
            return getColor(defaultColorRes);
        }
    }

    private static int getColor(int colorRes) {
        return ExceedApp.get().getResources().getColor(colorRes);
    }
}
