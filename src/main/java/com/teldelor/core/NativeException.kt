/*
 * Exception type for errors raised by native calls, with one nested class per error kind, each
 * building its message from its own fields.
 */
package com.teldelor.core

sealed class NativeException: Exception() {
    // Each variant is a nested class
    class Runtime(
        val code: String, 
        val description: String) : NativeException() {
        override val message: String
            get() = "code=$code, description=$description"
    }
    
    class Unknown(
        val reason: String) : NativeException() {
        override val message: String
            get() = "reason=$reason"
    }
    

    /**
     * This companion is the handler passed to rustCallWithError so that error buffers lift into
     * these variants.
     */
    companion object ErrorHandler : CallStatusErrorHandler<NativeException> {
        override fun lift(error_buf: RustBuffer.ByValue): NativeException = FfiConverterTypeNativeException.lift(error_buf)
    }

}
