/*
 * Stateless LauncherState singleton that prints as "OnLoading". Every instance is equal to every
 * other, so it returns a constant hash code.
 */
package com.teldelor.auth;

public final class OnLoading extends LauncherState {
    public static final OnLoading INSTANCE = new OnLoading();

    public OnLoading() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof OnLoading);
    }

    @Override
    public final int hashCode() {
        return -1444608646;
    }

    @Override
    public final String toString() {
        return "OnLoading";
    }
}
