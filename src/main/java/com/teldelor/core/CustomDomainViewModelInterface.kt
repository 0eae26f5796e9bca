/*
 * Contract for sending custom-domain actions and registering a state observer.
 */
package com.teldelor.core

interface CustomDomainViewModelInterface {
    fun observe(observer: CustomDomainViewObserver)
    fun call(action: CustomDomainAction)
}
