package com.teldelor.auth;

import android.os.Parcelable;

/**
 * Base for parcelable types; the int constructor ignores its argument and delegates.
 */
public abstract class AbstractParcelableNode implements Parcelable {
    public AbstractParcelableNode(int i) {
        this();
    }

    public AbstractParcelableNode() {
    }
}
