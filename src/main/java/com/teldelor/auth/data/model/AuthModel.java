package com.teldelor.auth.data.model;

/**
 * The sign-in state of the organisation being switched to: its subdomain, session token and info.
 */
public class AuthModel {

    private String subdomain;

    private String token;

    private Organization organization;

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
}
