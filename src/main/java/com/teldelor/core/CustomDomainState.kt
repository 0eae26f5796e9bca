/*
 * Closed set of states a custom-domain view can report: domain validation, loading, the loaded
 * organization, previous-domain bookkeeping, creation, success and failure. Because the class is
 * sealed, a `when` over it can be exhaustive.
 */
package com.teldelor.core

sealed class CustomDomainState {
    data class IsValid(
        val domain: String
    ) : CustomDomainState()
    data class IsInvalid(
        val domain: String
    ) : CustomDomainState()
    /**
     * Loading carries the pending action rather than a domain.
     */
    data class Loading(
        val action: CustomDomainAction
    ) : CustomDomainState()
    data class Loaded(
        val organization: Organization
    ) : CustomDomainState()
    data class Failure(
        val message: String
    ) : CustomDomainState()
    data class OnPreviousDomainsLoaded(
        val domains: List<String>
    ) : CustomDomainState()
    data class OnPreviousDomainRemoved(
        val domain: String
    ) : CustomDomainState()
    data class Created(
        val domain: String
    ) : CustomDomainState()
    data class Success(
        val domain: String
    ) : CustomDomainState()
}
