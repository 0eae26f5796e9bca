/*
 * Parcelable base for login states; the int constructor ignores its argument.
 */
package com.teldelor.auth;

import android.os.Parcelable;

public abstract class LoginState implements Parcelable {
    public LoginState(int i) {
        this();
    }

    public LoginState() {
    }
}
