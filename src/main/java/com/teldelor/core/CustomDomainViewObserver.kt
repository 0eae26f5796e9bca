/*
 * Callback through which custom-domain state changes are delivered.
 */
package com.teldelor.core

interface CustomDomainViewObserver {
    fun onStateChanged(state: CustomDomainState)
}
