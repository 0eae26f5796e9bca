package com.teldelor.auth

import androidx.compose.runtime.MutableState

/**
 * डोमेन स्टेट के मौजूदा मान से एक [UrlString] बनाकर उसे [browserUrl] में सेट करता है।
 */
class SubmitDomainLambda(
    private val browserUrl: MutableState<UrlString?>,
    private val domainState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        browserUrl.value = UrlString(domainState.value)
    }
}
