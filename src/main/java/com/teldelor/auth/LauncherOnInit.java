/*
 * Stateless LauncherState singleton that prints as "OnInit". Every LauncherOnInit is equal to
 * every other, so a fixed hash code keeps hashCode consistent with equals.
 */
package com.teldelor.auth;

public final class LauncherOnInit extends LauncherState {
    public static final LauncherOnInit INSTANCE = new LauncherOnInit();

    public LauncherOnInit() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof LauncherOnInit);
    }

    @Override
    public final int hashCode() {
        return 2081675666;
    }

    @Override
    public final String toString() {
        return "OnInit";
    }
}
