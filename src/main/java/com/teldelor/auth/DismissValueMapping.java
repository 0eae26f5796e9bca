/*
 * Builds an ordinal-indexed array in which only DismissValue.Default maps to 1; every other
 * DismissValue keeps 0, so a switch sends it to default.
 */
package com.teldelor.auth;

import androidx.compose.material3.DismissValue;

// Ordinal lookup table for switches over DismissValue.
public abstract class DismissValueMapping {
    public static final int[] $SwitchMap$androidx$compose$material3$DismissValue;

    static {
        int[] is = new int[DismissValue.values().length];
        try {
            is[DismissValue.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$compose$material3$DismissValue = is;
    }
}
