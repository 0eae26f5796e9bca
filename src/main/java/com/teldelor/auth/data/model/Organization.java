/*
 * Mutable Serializable record of an organization that Gson fills by matching the JSON keys in
 * @SerializedName to fields. Getters and setters read and write the fields directly, with no
 * validation or defaults beyond Java's.
 */
package com.teldelor.auth.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Organization implements Serializable {

    @SerializedName("account_name")
    private String accountName;

    /**
     * Stays null when the JSON lacks this key. The getter returns this same array, so changes made
     * to it by callers show up here.
     */
    @SerializedName("authentication_methods")
    private String[] authMethods;

    @SerializedName("google_oauth_params")
    private GoogleAuthParams googleAuthParams;

    /**
     * An absent key leaves this false, the Java default for the field.
     */
    @SerializedName("allow_signup")
    private boolean isSignupAllowed;

    @SerializedName("theme")
    private OrganizationTheme theme;

    public String getAccountName() {
        return this.accountName;
    }

    public String[] getAuthMethods() {
        return this.authMethods;
    }

    public GoogleAuthParams getGoogleAuthParams() {
        return this.googleAuthParams;
    }

    public OrganizationTheme getTheme() {
        return this.theme;
    }

    public boolean isSignupAllowed() {
        return this.isSignupAllowed;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAuthMethods(String[] authMethods) {
        this.authMethods = authMethods;
    }

    public void setGoogleAuthParams(GoogleAuthParams googleAuthParams) {
        this.googleAuthParams = googleAuthParams;
    }

    public void setSignupAllowed(boolean isSignupAllowed) {
        this.isSignupAllowed = isSignupAllowed;
    }

    public void setTheme(OrganizationTheme theme) {
        this.theme = theme;
    }
}
