/*
 * Registers the AccountDataSource foreign callback with the native library, then checks the call
 * status that the registration call filled in.
 */
package com.teldelor.core

internal object FfiConverterTypeAccountDataSource : FfiConverterCallbackInterface<AccountDataSource>(
    foreignCallback = ForeignCallbackTypeAccountDataSource()
) {
    override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_accountdatasource(FfiConverterTypeAccountDataSource.foreignCallback, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
