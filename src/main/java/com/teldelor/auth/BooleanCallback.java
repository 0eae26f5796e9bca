package com.teldelor.auth;

import android.webkit.ValueCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

// Resumes the continuation with the boolean parsed from the received value.
public final class BooleanCallback implements ValueCallback {
    public final Continuation continuation;

    /**
     * The continuation must be resumed only once.
     */
    public BooleanCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Null or any text other than "true" (any case) resumes false. A non-String value throws
        // ClassCastException.
        // A successful Result is the value itself once boxed, so the Boolean is passed as it is.
        continuation.resumeWith(Boolean.valueOf(Boolean.parseBoolean((String) obj)));
    }
}
