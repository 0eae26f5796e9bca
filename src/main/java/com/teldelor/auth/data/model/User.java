/*
 * Mutable Serializable user record that Gson fills from JSON, with direct getters and setters.
 */
package com.teldelor.auth.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    private String locale;

    @SerializedName("post_login_location")
    private String postLoginLocation;

    /**
     * Starts true, and the implicit no-arg constructor keeps that value when the JSON has no
     * "uses_mentor" key.
     */
    @SerializedName("uses_mentor")
    private boolean usesMentor = true;

    public String getLocale() {
        return this.locale;
    }

    public String getPostLoginLocation() {
        return this.postLoginLocation;
    }

    public boolean isUsesMentor() {
        return this.usesMentor;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPostLoginLocation(String postLoginLocation) {
        this.postLoginLocation = postLoginLocation;
    }

    public void setUsesMentor(boolean usesMentor) {
        this.usesMentor = usesMentor;
    }
}
