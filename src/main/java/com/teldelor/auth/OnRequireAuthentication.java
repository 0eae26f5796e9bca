/*
 * Stateless LauncherState singleton that prints as "OnRequireAuthentication". Any two instances
 * are equal, which the constant hash code matches.
 */
package com.teldelor.auth;

public final class OnRequireAuthentication extends LauncherState {
    public static final OnRequireAuthentication INSTANCE = new OnRequireAuthentication();

    public OnRequireAuthentication() {
        // The 0 only selects LauncherState's int constructor, which discards it.
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof OnRequireAuthentication);
    }

    @Override
    public final int hashCode() {
        return -387859717;
    }

    @Override
    public final String toString() {
        return "OnRequireAuthentication";
    }
}
