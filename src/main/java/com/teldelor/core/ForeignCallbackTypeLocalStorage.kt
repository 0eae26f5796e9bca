/*
 * Routes foreign calls to a Kotlin LocalStorage. invoke turns the handle into an implementation,
 * sends method 1 to invokeSave and method 2 to invokeGet, and releases the handle on the free
 * index. Each helper reads its String arguments from the big-endian argument buffer, calls the
 * implementation and writes the result into outBuf. A NativeException becomes a serialized
 * declared error with UNIFFI_CALLBACK_ERROR. Any other throwable is turned into its message text
 * by invoke and returned with UNIFFI_CALLBACK_UNEXPECTED_ERROR.
 */
package com.teldelor.core

import com.sun.jna.Pointer

import java.nio.ByteOrder

@Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
internal class ForeignCallbackTypeLocalStorage : ForeignCallback {
    private fun invokeSave(kotlinCallbackInterface: LocalStorage, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
            // The two strings are read back to back from argsBuf, and Kotlin evaluates arguments
            // left to right. So the first string in the buffer becomes save's first parameter and
            // the second string its second.
            fun makeCall(): Int {
                // Call the method
                val result = kotlinCallbackInterface.`save`(
                    FfiConverterString.read(argsBuf),
                    FfiConverterString.read(argsBuf),
                )
                // save's Boolean result is the success payload in outBuf.
                outBuf.setValue(FfiConverterBoolean.lowerIntoRustBuffer(result))
                return UNIFFI_CALLBACK_SUCCESS
            }
            fun makeCallAndHandleError(): Int = try {
                makeCall()
            } catch (e: NativeException) {
                outBuf.setValue(FfiConverterTypeNativeException.lowerIntoRustBuffer(e))
                UNIFFI_CALLBACK_ERROR
            }

            return makeCallAndHandleError()
    }

    private fun invokeGet(kotlinCallbackInterface: LocalStorage, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
            fun makeCall(): Int {
                // Call the method
                val result = kotlinCallbackInterface.`get`(
                    FfiConverterString.read(argsBuf),
                )
                // get's String result is serialized as the payload; on a NativeException the
                // buffer carries the error instead.
                outBuf.setValue(FfiConverterString.lowerIntoRustBuffer(result))
                return UNIFFI_CALLBACK_SUCCESS
            }
            fun makeCallAndHandleError(): Int = try {
                makeCall()
            } catch (e: NativeException) {
                outBuf.setValue(FfiConverterTypeNativeException.lowerIntoRustBuffer(e))
                UNIFFI_CALLBACK_ERROR
            }

            return makeCallAndHandleError()
    }

    override fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        val cb = FfiConverterTypeLocalStorage.lift(handle)
        return when (method) {
            IDX_CALLBACK_FREE -> {
                FfiConverterTypeLocalStorage.drop(handle)
                // Successfully return from the free, no further action needed
                UNIFFI_CALLBACK_SUCCESS
            }

            // For errors we write into outBuf.
            1 -> try {
                invokeSave(cb, argsData, argsLen, outBuf)
            } catch (e: Throwable) {
                try {
                    // Reached by throwables other than NativeException from invokeSave, whose text
                    // is sent instead. A failed write leaves only the status code.
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
            2 -> try {
                invokeGet(cb, argsData, argsLen, outBuf)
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
                    // Method numbers other than the free index, 1 and 2 end here; for example, 3
                    // gets this message.
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
        }
    }
}
