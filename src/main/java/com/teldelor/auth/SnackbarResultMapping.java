/*
 * Builds an ordinal-indexed array mapping Dismissed to 1 and ActionPerformed to 2, so a switch
 * over SnackbarResult can use fixed case numbers.
 */
package com.teldelor.auth;

import androidx.compose.material3.SnackbarResult;

// Ordinal lookup table for switches over SnackbarResult.
public abstract class SnackbarResultMapping {
    public static final int[] $SwitchMap$androidx$compose$material3$SnackbarResult;

    static {
        int[] is = new int[SnackbarResult.values().length];
        try {
            // A NoSuchFieldError for a constant absent at runtime is swallowed, leaving that slot
            // 0 while the other entries still fill.
            is[SnackbarResult.Dismissed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[SnackbarResult.ActionPerformed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$compose$material3$SnackbarResult = is;
    }
}
