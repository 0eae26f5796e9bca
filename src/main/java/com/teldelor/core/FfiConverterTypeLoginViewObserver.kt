/*
 * Registers the LoginViewObserver foreign callback with the native library, and raises a failed
 * registration through checkCallStatus with the null error handler.
 */
package com.teldelor.core

/**
 * @suppress
 */
public object FfiConverterTypeLoginViewObserver :
    FfiConverterCallbackInterface<
        LoginViewObserver,
    >(foreignCallback = ForeignCallbackTypeLoginViewObserver()) {
    internal override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_loginviewobserver(
            foreignCallback,
            status,
        )
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
