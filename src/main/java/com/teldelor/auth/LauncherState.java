/*
 * Base for launcher states; the int constructor ignores its argument.
 */
package com.teldelor.auth;

public abstract class LauncherState {
    public LauncherState(int i) {
        this();
    }

    public LauncherState() {
    }
}
