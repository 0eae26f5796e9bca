/*
 * Builds an ordinal-indexed array mapping EXCEED to 1 and SOCIAL to 2; any other ApplicationType
 * keeps 0, which falls to a switch's default branch.
 */
package com.teldelor.auth;

import com.teldelor.auth.refactor.common.ApplicationType;

// Ordinal lookup table for switches over ApplicationType.
public abstract class ApplicationTypeMapping {
    public static final int[] $SwitchMap$com$teldelor$auth$refactor$common$ApplicationType;

    static {
        int[] is = new int[ApplicationType.values().length];
        try {
            // Each entry has its own try, so a constant missing at runtime leaves only its own
            // slot at 0.
            is[ApplicationType.EXCEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ApplicationType.SOCIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teldelor$auth$refactor$common$ApplicationType = is;
    }
}
