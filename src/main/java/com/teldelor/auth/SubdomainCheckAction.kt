/*
 * Calls onFailure when the form's subdomain part is missing or empty, else onSuccess with the
 * stored domain rather than the subdomain; a null callback is skipped.
 */
package com.teldelor.auth

internal class SubdomainCheckAction(
    private val form: UrlPartsAction,
    private val onSuccess: ((String) -> Unit)?,
    private val domain: String,
    private val onFailure: (() -> Unit)?
) {
    suspend operator fun invoke() {
        if (form.parts["subdomain"].isNullOrEmpty()) onFailure?.invoke() else onSuccess?.invoke(
            domain
        )
    }
}
