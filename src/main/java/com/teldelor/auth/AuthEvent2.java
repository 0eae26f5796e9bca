package com.teldelor.auth;

/**
 * Base for auth events; the int constructor ignores its argument.
 */
public abstract class AuthEvent2 {
    public AuthEvent2(int i) {
        this();
    }

    public AuthEvent2() {
    }
}
