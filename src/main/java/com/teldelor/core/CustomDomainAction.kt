/*
 * Sealed hierarchy of custom-domain actions, so a `when` over them can be exhaustive; each case
 * carries only its own data.
 */
package com.teldelor.core

sealed class CustomDomainAction() {

    data class Create(val subdomain: String) : CustomDomainAction()

    data class Save(val organization: Organization) : CustomDomainAction()

    data class Load(val domain: String) : CustomDomainAction()

    /**
     * Declared as an object because it carries no data, so every use shares one instance.
     */
    object GetPreviousDomains : CustomDomainAction()

    data class RemovePreviousDomain(val domain: String) : CustomDomainAction()

    data class Validate(val domain: String) : CustomDomainAction()

}
