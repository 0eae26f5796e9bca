/*
 * Wraps a native launcher view model held through a JNA pointer. Both call and observe raise the
 * shared atomic callCounter before crossing into the native library, pass a RustCallStatus that
 * checkCallStatus inspects afterwards, and then lower the count. Whichever decrement takes the
 * count to zero frees the native object, so it outlives any call still in flight. Actions go in
 * through call, and state changes come back through the observer registered with observe.
 */
package com.teldelor.core

import com.sun.jna.Pointer

class LauncherViewModel (pointer: Pointer) : FFIObject(pointer), LauncherViewModelInterface {
    
    override fun `call`(`action`: LauncherAction) {
        // Take a reference on the native object for the duration of the call
        while (true) {
            val count = this.callCounter.get()
            // A count of zero means the native object is already freed, so no new reference may be
            // taken.
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            // Retry if another thread changed the count between get and compareAndSet; for
            // example, if two callers both read 1, only one writes 2, and the other rereads 2 and
            // writes 3.
            if (this.callCounter.compareAndSet(count, count + 1L)) break
        }
        try {
            val status = RustCallStatus()
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_launcherviewmodel_call(
                this.pointer, FfiConverterTypeLauncherAction.lower(`action`), status)
            checkCallStatus(NullCallStatusErrorHandler, status)
        } finally {
            // Only the decrement that reaches zero frees the native object, never one that leaves
            // other holders.
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }
    
    override fun `observe`(`observer`: LauncherViewObserver) {
        // Take a reference on the native object for the duration of the call
        while (true) {
            val count = this.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(count, count + 1L)) break
        }
        try {
            val status = RustCallStatus()
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_launcherviewmodel_observe(
                this.pointer, FfiConverterTypeLauncherViewObserver.lower(`observer`), status)
            checkCallStatus(NullCallStatusErrorHandler, status)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }
    
    override fun `freeRustArcPtr`() {
        // To free the rust ptr we need to call the free function defined
        // in rust that is responsible for that.
        val status = RustCallStatus()
        _UniFFILib.INSTANCE.uniffi_mobile_core_fn_free_launcherviewmodel(this.pointer, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
