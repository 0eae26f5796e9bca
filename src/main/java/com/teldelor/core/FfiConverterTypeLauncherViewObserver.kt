/*
 * Registers the LauncherViewObserver foreign callback with the native library, then checks the
 * returned RustCallStatus through NullCallStatusErrorHandler so a failed registration is reported.
 */
package com.teldelor.core

public object FfiConverterTypeLauncherViewObserver: FfiConverterCallbackInterface<LauncherViewObserver>(ForeignCallbackTypeLauncherViewObserver()) {
    override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_launcherviewobserver(FfiConverterTypeLauncherViewObserver.foreignCallback, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
