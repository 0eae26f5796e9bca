/*
 * Parcelable base for domain states; the int constructor ignores its argument.
 */
package com.teldelor.auth;

import android.os.Parcelable;

public abstract class DomainState implements Parcelable {
    public DomainState(int i) {
        this();
    }

    public DomainState() {
    }
}
