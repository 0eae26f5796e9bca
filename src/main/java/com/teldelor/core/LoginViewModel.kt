/*
 * Wraps a native login view model reached through a JNA pointer, forwarding actions and observer
 * registration across the foreign-function boundary. Each method first raises callCounter with a
 * compare-and-set loop, then makes the native call with a fresh RustCallStatus and hands that
 * status to checkCallStatus. Afterwards it lowers the counter and frees the native object if the
 * count dropped to zero.
 */
package com.teldelor.core

import com.sun.jna.Pointer

class LoginViewModel(
    pointer: Pointer,
) : FFIObject(pointer), LoginViewModelInterface {

    /**
     * Releases the native object behind pointer with its own status check; call and observe run it
     * once their decrement brings callCounter to zero.
     */
    override fun freeRustArcPtr() {
        val status = RustCallStatus()
        _UniFFILib.INSTANCE.uniffi_mobile_core_fn_free_loginviewmodel(this.pointer, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }


    override fun `call`(`action`: LoginAction) {
        // Keep the native object alive for the duration of the call; free it if it was destroyed meanwhile
        while (true) {
            val count = callCounter.get()
            // Zero means the count was already released, so no native call may start.
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Incrementing past Long.MAX_VALUE would overflow, so the loop exits to the overflow
            // exception below.
            if (count == Long.MAX_VALUE) {
                break
            }
            // If another thread changed the counter since the read, this compare-and-set fails and
            // the loop retries with the new value; for example, reading 1 and succeeding sets it
            // to 2.
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_loginviewmodel_call(
                        this.pointer,
                        FfiConverterTypeLoginAction.lower(`action`), status
                    )
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    // With the counter at 2 during the call, it drops back to 1 here and nothing
                    // is freed; it reaches 0 only if the count was lowered while the call ran.
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
    }


    override fun `observe`(`observer`: LoginViewObserver) {
        // Keep the native object alive for the duration of the call; free it if it was destroyed meanwhile
        while (true) {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                break
            }
            if (callCounter.compareAndSet(count, count + 1L)) {
                try {
                    val status = RustCallStatus()
                    // Same guard as call; only the argument conversion and the native entry point
                    // differ.
                    _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_loginviewmodel_observe(
                        this.pointer,
                        FfiConverterTypeLoginViewObserver.lower(`observer`), status
                    )
                    checkCallStatus(NullCallStatusErrorHandler, status)
                } finally {
                    if (callCounter.decrementAndGet() == 0L) {
                        freeRustArcPtr()
                    }
                }
                return
            }
        }
        throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
    }


}
