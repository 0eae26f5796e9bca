/*
 * Parcelable base for landing states; the int constructor ignores its argument.
 */
package com.teldelor.auth;

import android.os.Parcelable;

public abstract class LandingState implements Parcelable {
    public LandingState(int i) {
        this();
    }

    public LandingState() {
    }
}
