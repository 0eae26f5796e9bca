/*
 * Dispatches foreign calls to a Kotlin AccountDataSource. invoke turns the handle into an
 * implementation and picks a helper by method number: 1 is saveSession, 2 is getSession and 3 is
 * removeSession, while the free index releases the handle instead. Each helper decodes its
 * arguments, calls the implementation, writes the result into outBuf and returns a status code. A
 * NativeException becomes a serialized declared error. Any other throwable reaches invoke, which
 * writes the exception's text and returns UNIFFI_CALLBACK_UNEXPECTED_ERROR.
 */
package com.teldelor.core

import com.sun.jna.Pointer

import java.nio.ByteOrder

@Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
internal class ForeignCallbackTypeAccountDataSource : ForeignCallback {
    private fun invokeSaveSession(kotlinCallbackInterface: AccountDataSource, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            // Views the argsLen bytes at argsData as a big-endian buffer, from which the Session
            // argument is read.
            val argsBuf = argsData.getByteBuffer(0, argsLen.toLong()).also { it.order(ByteOrder.BIG_ENDIAN) }
            fun makeCall(): Int {
                // Call the method
                val result = kotlinCallbackInterface.`saveSession`(
                    FfiConverterTypeSession.read(argsBuf),
                )
                // On success outBuf holds the serialized Boolean, but on a NativeException it
                // holds the error instead, so the returned status decides which of the two the
                // buffer carries.
                outBuf.setValue(FfiConverterBoolean.lowerIntoRustBuffer(result))
                return UNIFFI_CALLBACK_SUCCESS
            }
            // Only NativeException is caught here; other throwables escape to the catch in invoke.
            fun makeCallAndHandleError(): Int = try {
                makeCall()
            } catch (e: NativeException) {
                outBuf.setValue(FfiConverterTypeNativeException.lowerIntoRustBuffer(e))
                UNIFFI_CALLBACK_ERROR
            }

            return makeCallAndHandleError()
    }

    private fun invokeGetSession(kotlinCallbackInterface: AccountDataSource, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            fun makeCall(): Int {
                // Call the method
                val result = kotlinCallbackInterface.`getSession`(
                )
                // The Session result is written with the same converter that invokeSaveSession
                // uses to read its argument.
                outBuf.setValue(FfiConverterTypeSession.lowerIntoRustBuffer(result))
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

    private fun invokeRemoveSession(kotlinCallbackInterface: AccountDataSource, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
            fun makeCall(): Int {
                // Call the method
                val result = kotlinCallbackInterface.`removeSession`(
                )
                // removeSession's Boolean is serialized the same way as saveSession's result.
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

    override fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int {
        val cb = FfiConverterTypeAccountDataSource.lift(handle)
        return when (method) {
            IDX_CALLBACK_FREE -> {
                // Drops the handle's registration instead of calling an interface method.
                FfiConverterTypeAccountDataSource.drop(handle)
                // Successfully return from the free, no further action needed
                UNIFFI_CALLBACK_SUCCESS
            }

            // For errors we write into outBuf.
            1 -> try {
                invokeSaveSession(cb, argsData, argsLen, outBuf)
            } catch (e: Throwable) {
                try {
                    // Reached by throwables other than NativeException. Their toString text is
                    // sent with the unexpected-error status, and if that write fails only the
                    // status is returned.
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
            2 -> try {
                invokeGetSession(cb, argsData, argsLen, outBuf)
            } catch (e: Throwable) {
                try {
                    outBuf.setValue(FfiConverterString.lower(e.toString()))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
            3 -> try {
                invokeRemoveSession(cb, argsData, argsLen, outBuf)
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
                    // Any other method number, for example 4, gets this fixed message with the
                    // unexpected-error status.
                    outBuf.setValue(FfiConverterString.lower("Invalid Callback index"))
                } catch (e: Throwable) {
                    // Nothing more can be reported if writing the error fails
                }
                UNIFFI_CALLBACK_UNEXPECTED_ERROR
            }
        }
    }
}
