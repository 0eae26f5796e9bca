package com.teldelor.core

import com.sun.jna.Pointer

import java.nio.ByteOrder

/**
 * Routes native calls to a VideosBrowseViewObserver. Index 0 releases the handle and index 1 is
 * onStateChanged.
 */
@Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
internal class ForeignCallbackTypeVideosBrowseViewObserver : ForeignCallback {
    private fun invokeOnStateChanged(kotlinCallbackInterface: VideosBrowseViewObserver, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            // The state is decoded from argsLen big-endian bytes before the observer runs.
            val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
            fun makeCall(): Int {
                // Call the method
                kotlinCallbackInterface.`onStateChanged`(
                    FfiConverterTypeVideosBrowseState.read(argsBuf),
                )
                // onStateChanged returns nothing, so success writes nothing to outBuf.
                return UNIFFI_CALLBACK_SUCCESS
            }
            // UiException maps to code 1 with the exception serialized into outBuf. Other
            // throwables become code 2 in invoke.
            fun makeCallAndHandleError(): Int = try {
                makeCall()
            } catch (e: UiException) {
                outBuf.setValue(FfiConverterTypeUiException.lowerIntoRustBuffer(e))
                UNIFFI_CALLBACK_ERROR
            }

            return makeCallAndHandleError()
    }

    override fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        val cb = FfiConverterTypeVideosBrowseViewObserver.lift(handle)
        return when (method) {
            IDX_CALLBACK_FREE -> {
                FfiConverterTypeVideosBrowseViewObserver.drop(handle)
                // Successfully return from the free, no further action needed
                UNIFFI_CALLBACK_SUCCESS
            }

            // For callback interface functions the success path does not return a value.
            // For errors we write into outBuf.
            1 -> try {
                invokeOnStateChanged(cb, argsData, argsLen, outBuf)
            } catch (e: Throwable) {
                try {
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
            else -> {
                // An unexpected error happened.
                try {
                    // Any index other than 0 or 1 gets this message with code 2.
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
        }
    }
}
