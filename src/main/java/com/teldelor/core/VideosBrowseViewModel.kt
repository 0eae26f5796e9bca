/*
 * Wraps a native object pointer. call sends a VideosBrowseAction, observe registers a
 * VideosBrowseViewObserver, and freeRustArcPtr releases the native object. Each method lowers its
 * argument with the matching FfiConverter and makes the native call inside rustCall, passing along
 * a status value.
 */
package com.teldelor.core

import com.sun.jna.Pointer

class VideosBrowseViewModel: FFIObject, VideosBrowseViewModelInterface {

    constructor(pointer: Pointer): super(pointer)
    

    /**
     * Releases the underlying Rust object.
     */
    override fun freeRustArcPtr() {
        rustCall() { status ->
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_free_videosbrowseviewmodel(this.pointer, status)
        }
    }

    override fun `call`(`action`: VideosBrowseAction) =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_videosbrowseviewmodel_call(it,
            FfiConverterTypeVideosBrowseAction.lower(`action`),_status)
}
    }
    
    override fun `observe`(`observer`: VideosBrowseViewObserver) =
        callWithPointer {
    rustCall() { _status ->
    _UniFFILib.INSTANCE.uniffi_mobile_core_fn_method_videosbrowseviewmodel_observe(it,
            FfiConverterTypeVideosBrowseViewObserver.lower(`observer`),_status)
}
    }
    




}
