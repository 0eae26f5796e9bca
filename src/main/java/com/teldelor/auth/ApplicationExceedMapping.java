/*
 * Builds an ordinal-indexed array where EXCEED maps to 1 and every other ApplicationType stays 0,
 * giving switches a fixed case number.
 */
package com.teldelor.auth;

import com.teldelor.auth.refactor.common.ApplicationType;

// Ordinal lookup table for switches that only distinguish ApplicationType.EXCEED.
public abstract class ApplicationExceedMapping {
    public static final int[] $SwitchMap$com$teldelor$auth$refactor$common$ApplicationType;

    static {
        int[] is = new int[ApplicationType.values().length];
        try {
            // If EXCEED is missing at runtime, the NoSuchFieldError is swallowed and that slot
            // stays 0.
            is[ApplicationType.EXCEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teldelor$auth$refactor$common$ApplicationType = is;
    }
}
