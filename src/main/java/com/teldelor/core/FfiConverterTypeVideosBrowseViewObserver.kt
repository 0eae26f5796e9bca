/*
 * Registers the Kotlin callback with the native library so native code can reach
 * VideosBrowseViewObserver implementations, passing the shared foreignCallback and checking the
 * returned status.
 */
package com.teldelor.core

public object FfiConverterTypeVideosBrowseViewObserver: FfiConverterCallbackInterface<VideosBrowseViewObserver>(
    foreignCallback = ForeignCallbackTypeVideosBrowseViewObserver(),
) {
    override fun register(lib: _UniFFILib) {
        val status = RustCallStatus()
        lib.uniffi_mobile_core_fn_init_callback_videosbrowseviewobserver(FfiConverterTypeVideosBrowseViewObserver.foreignCallback, status)
        checkCallStatus(NullCallStatusErrorHandler, status)
    }
}
