/*
 * Handler for calls without a declared error type: it frees the buffer and reports a generic
 * InternalException.
 */
package com.teldelor.core

object NullCallStatusErrorHandler: CallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
