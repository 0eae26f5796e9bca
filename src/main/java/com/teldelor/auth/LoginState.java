package com.teldelor.auth;

import android.os.Parcelable;

/**
 * Base for parcelable types; the int constructor ignores its argument and delegates.
 */
public abstract class AbstractParcelableEntry implements Parcelable {
    public AbstractParcelableEntry(int i) {
        this();
    }

    public AbstractParcelableEntry() {
    }
}
