/*
 * Registers the LocalStorage foreign callback with the native library and checks the resulting
 * RustCallStatus through NullCallStatusErrorHandler.
 */
package com.teldelor.core

public object FfiConverterTypeLocalStorage: FfiConverterCallbackInterface<LocalStorage>(ForeignCallbackTypeLocalStorage()) {
    override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_localstorage(FfiConverterTypeLocalStorage.foreignCallback, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
