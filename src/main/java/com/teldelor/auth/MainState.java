/*
 * Parcelable base for main states; the int constructor ignores its argument.
 */
package com.teldelor.auth;

import android.os.Parcelable;

public abstract class MainState implements Parcelable {
    public MainState(int i) {
        this();
    }

    public MainState() {
    }
}
