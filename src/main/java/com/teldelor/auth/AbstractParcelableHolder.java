package com.teldelor.auth;

import android.os.Parcelable;

/**
 * Base for parcelable types; the int constructor ignores its argument and delegates.
 */
public abstract class AbstractParcelableHolder implements Parcelable {
    public AbstractParcelableHolder(int i) {
        this();
    }

    public AbstractParcelableHolder() {
    }
}
