/*
 * Defines the closed set of requests a caller can pass to LoginViewModel.call, each variant
 * carrying the strings or objects that step needs. Every data variant overrides equals to compare
 * its fields one by one in declaration order, and hashCode to fold the same fields with a
 * multiplier of 31. As a result, two actions built from equal values are interchangeable in
 * comparisons or as map keys. LoginState.Loading wraps an action, so its equality follows these
 * rules too.
 */
package com.teldelor.core

sealed class LoginAction {
    /**
     * A singleton with no payload; every reference is the same instance, so identity and equality
     * coincide.
     */
    object GetOrganization : com.teldelor.core.LoginAction()
    
    data class GetCredentialsFromCallbackUrl(
        val `url`: kotlin.String
    ) : com.teldelor.core.LoginAction() {
        /**
         * Identity short-circuits first; any other object, including null or a different
         * LoginAction variant, fails the type check and is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginAction.GetCredentialsFromCallbackUrl) return false
            if (url != other.url) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            // With a single field, the hash is just the url's hash, which stays consistent with
            // equals comparing only url.
            return url.hashCode()
        }
    }
    
    data class LoadApplication(
        val `appName`: kotlin.String, 
        val `domain`: kotlin.String, 
        val `token`: kotlin.String
    ) : com.teldelor.core.LoginAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginAction.LoadApplication) return false
            if (appName != other.appName) return false
            if (domain != other.domain) return false
            if (token != other.token) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            // Fields are mixed in order: with appName, domain and token hashes a, d and t, the
            // result is 31*(31*a + d) + t, wrapping silently on Int overflow.
            var hash = appName.hashCode()
            hash = 31 * hash + domain.hashCode()
            hash = 31 * hash + token.hashCode()
            return hash
        }
    }
    
    data class Login(
        val `domain`: kotlin.String, 
        val `token`: kotlin.String
    ) : com.teldelor.core.LoginAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginAction.Login) return false
            if (domain != other.domain) return false
            if (token != other.token) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            var hash = domain.hashCode()
            hash = 31 * hash + token.hashCode()
            return hash
        }
    }
    
    data class AuthenticateOnExceed(
        val `userId`: kotlin.String, 
        val `domain`: kotlin.String, 
        val `token`: kotlin.String
    ) : com.teldelor.core.LoginAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginAction.AuthenticateOnExceed) return false
            if (userId != other.userId) return false
            if (domain != other.domain) return false
            if (token != other.token) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            var hash = userId.hashCode()
            hash = 31 * hash + domain.hashCode()
            hash = 31 * hash + token.hashCode()
            return hash
        }
    }
    
    data class SaveSession(
        val `session`: com.teldelor.core.Session, 
        val `organization`: com.teldelor.core.Organization
    ) : com.teldelor.core.LoginAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.teldelor.core.LoginAction.SaveSession) return false
            // Equality delegates to the equals of Session and Organization, so the result depends
            // on how those types define it.
            if (session != other.session) return false
            if (organization != other.organization) return false
            return true
        }
    
        override fun hashCode(): kotlin.Int {
            var hash = session.hashCode()
            hash = 31 * hash + organization.hashCode()
            return hash
        }
    }
    
    
}
