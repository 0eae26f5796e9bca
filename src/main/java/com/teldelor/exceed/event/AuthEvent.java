package com.teldelor.exceed.event;

/**
 * Posted by AuthService once per login attempt; errorMessage is set on failure.
 */
public class AuthEvent {

    public final boolean isSuccess;

    public String errorMessage;

    public AuthEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
