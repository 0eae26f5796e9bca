/*
 * Registers the foreign callback handler for CustomDomainViewObserver with the native library,
 * passing a fresh status and raising through checkCallStatus if the init call reports an error.
 */
package com.teldelor.core

/**
 * @suppress
 */
public object FfiConverterTypeCustomDomainViewObserver : FfiConverterCallbackInterface<CustomDomainViewObserver>(
    foreignCallback = ForeignCallbackTypeCustomDomainViewObserver(),
) {
    override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_customdomainviewobserver(FfiConverterTypeCustomDomainViewObserver.foreignCallback, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
