package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * Builds a [UrlString] from the domain state's current value and sets it in [browserUrl].
 */
class SubmitDomainLambda(
    private val browserUrl: MutableState<UrlString?>,
    private val domainState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        browserUrl.value = UrlString(domainState.value)
    }
}
