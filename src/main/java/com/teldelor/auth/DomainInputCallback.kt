/*
 * Builds the action run when a domain is picked. It stores the domain, records whether the domain
 * contains a dot, and then passes the domain on to the caller's handler.
 */
package com.teldelor.auth

import androidx.compose.runtime.MutableState

class DomainInputCallback(
    domainState: MutableState<String>,
    domain: String,
    hasDotState: MutableState<Boolean>,
    onDomainSelected: (String) -> Unit
) : () -> Unit {

    private val domainState: MutableState<String>
    private val domain: String
    private val hasDotState: MutableState<Boolean>
    private val onDomainSelected: (String) -> Unit

    init {
        this.domainState = domainState
        this.domain = domain
        this.hasDotState = hasDotState
        this.onDomainSelected = onDomainSelected
    }

    override fun invoke() {
        domainState.value =
            domain

        // For example, "example.com" sets this to true and "example" sets it to false.
        hasDotState.value =
            domain.contains(".")

        // The handler runs only after both states have been written.
        onDomainSelected(
            domain
        )

    }
}
