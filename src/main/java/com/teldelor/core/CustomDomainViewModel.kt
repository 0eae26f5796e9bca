/*
 * Wraps a native custom-domain view model reached through a JNA pointer. Each method pins the
 * native object by incrementing the shared `callCounter`, then passes its lowered argument to
 * `_UniFFILib`. It then checks the returned status and unpins the object. `observe` registers a
 * callback, `call` forwards actions, and `freeRustArcPtr` releases the native object once the
 * counter falls to zero.
 */
package com.teldelor.core

import com.sun.jna.Pointer

@ExperimentalUnsignedTypes
class CustomDomainViewModel : FFIObject, CustomDomainViewModelInterface {
    constructor(pointer: Pointer) : super(pointer)
    override fun observe(observer: CustomDomainViewObserver) {
        // Hold a reference on the native object for the duration of the call
        while (true) {
            // A count of zero means the object is already released, so no call may touch the
            // pointer. For example, count 1 becomes 2 for the call's duration.
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            // If another thread changed the counter since the read, the compare fails and the loop
            // retries with the fresh value.
            if (callCounter.compareAndSet(count, count + 1L)) {
                break
            }
        }
        try {
            // Native code writes any error into this status, which `checkCallStatus` then
            // inspects.
            val status = RustCallStatus()
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_customdomainviewmodel_observe(this.pointer,
                FfiConverterTypeCustomDomainViewObserver.lower(observer),status)
            checkCallStatus(NullCallStatusErrorHandler, status)
        } finally {
            // If this decrement reaches zero, the native object is freed here, after the call has
            // finished using it.
            if (callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }
    /**
     * Same pin and unpin sequence as `observe`, but it forwards the lowered action.
     */
    override fun call(action: CustomDomainAction) {
        // Hold a reference on the native object for the duration of the call
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                break
            }
        }
        try {
            val status = RustCallStatus()
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_customdomainviewmodel_call(this.pointer,
                FfiConverterTypeCustomDomainAction.lower(action),status)
            checkCallStatus(NullCallStatusErrorHandler, status)
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                freeRustArcPtr()
            }
        }
    }
    override fun  freeRustArcPtr() {
        val status = RustCallStatus()
        _UniFFILib.INSTANCE.uniffi_mobile_core_fn_free_customdomainviewmodel(this.pointer, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
