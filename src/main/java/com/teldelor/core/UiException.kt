/*
 * Error type with two variants whose messages are built from their fields on every read; the
 * companion turns a returned error buffer into one.
 */
package com.teldelor.core

sealed class UiException : Exception() {
    // Each variant is a nested class
    class Runtime(
        val code: String, 
        val description: String) : UiException() {
        override val message
            get() = "code=${ code }, description=${ description }"
    }
    
    class Unknown(
        val reason: String) : UiException() {
        override val message
            get() = "reason=${ reason }"
    }
    

    /**
     * The companion is named, so the class itself can be passed as its own error handler.
     */
    companion object ErrorHandler : CallStatusErrorHandler<UiException> {
        override fun lift(error_buf: RustBuffer.ByValue): UiException = FfiConverterTypeUiException.lift(error_buf)
    }

}
