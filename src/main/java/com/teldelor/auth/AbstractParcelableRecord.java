package com.teldelor.auth;

import android.os.Parcelable;

/**
 * Base for parcelable types; the int constructor ignores its argument and delegates.
 */
public abstract class AbstractParcelableRecord implements Parcelable {
    public AbstractParcelableRecord(int i) {
        this();
    }

    public AbstractParcelableRecord() {
    }
}
