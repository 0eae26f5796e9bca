/*
 * Defines the closed set of states reported to a LoginViewObserver through onStateChanged, from
 * Loading and Failure to the payload-bearing results of each login step. As in LoginAction, every
 * data variant compares its fields one by one in equals and combines them with a multiplier of 31
 * in hashCode, so states carrying equal values compare equal.
 */
package com.teldelor.core

sealed class LoginState {
    /**
     * Payload-free singleton; all Success references are the same instance.
     */
    object Success : com.teldelor.core.LoginState()
    
    data class OnOrganizationLoaded(
        val `organization`: com.teldelor.core.Organization
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Any object that is not OnOrganizationLoaded, null included, is unequal even if it
            // holds an equal organization.
            if (other !is com.teldelor.core.LoginState.OnOrganizationLoaded) return false
            if (organization != other.organization) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return organization.hashCode()
        }
    }
    
    data class OnCredentialsLoaded(
        val `credentials`: com.teldelor.core.Credentials
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.OnCredentialsLoaded) return false
            if (credentials != other.credentials) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return credentials.hashCode()
        }
    }
    
    data class OnApplicationLoaded(
        val `application`: com.teldelor.core.Application
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.OnApplicationLoaded) return false
            if (application != other.application) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return application.hashCode()
        }
    }
    
    data class OnLoggedIn(
        val `domain`: kotlin.String, 
        val `token`: kotlin.String
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.OnLoggedIn) return false
            if (domain != other.domain) return false
            if (token != other.token) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            // For domain and token hashes d and t, the result is 31*d + t, so swapping the two
            // strings generally yields a different hash.
            var hash = domain.hashCode()
            hash = 31 * hash + token.hashCode()
            return hash
        }
    }
    
    /**
     * Carries only the exceedToken string, so equality and hash depend on it alone.
     */
    data class OnAuthenticate(
        val `exceedToken`: kotlin.String
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.OnAuthenticate) return false
            if (exceedToken != other.exceedToken) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return exceedToken.hashCode()
        }
    }
    
    /**
     * Pairs the in-progress state with the action that triggered it, so observers can tell which
     * request is pending.
     */
    data class Loading(
        val `action`: com.teldelor.core.LoginAction
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.Loading) return false
            // Delegates to the wrapped action's equals: Loading(GetOrganization) equals any other
            // Loading(GetOrganization), while Loading states for two Login actions are equal only
            // when domain and token both match.
            if (action != other.action) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return action.hashCode()
        }
    }
    
    data class Failure(
        val `message`: kotlin.String
    ) : com.teldelor.core.LoginState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginState.Failure) return false
            // Two failures are equal only when their message strings match exactly, case included.
            if (message != other.message) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            return message.hashCode()
        }
    }
    
    
}
