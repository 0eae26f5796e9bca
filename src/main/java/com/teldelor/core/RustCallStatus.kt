/*
 * JNA struct for a native call's outcome: a status code plus a buffer carrying error data.
 */
package com.teldelor.core

import com.sun.jna.Structure

@Structure.FieldOrder("code", "error_buf")
open class RustCallStatus : Structure() {
    @JvmField var code: Byte = 0

    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * Codes: 0 success, 1 error, 2 panic; any other value matches none.
     */
    fun isSuccess(): Boolean = code.toInt() == 0

    fun isError(): Boolean = code.toInt() == 1

    fun isPanic(): Boolean = code.toInt() == 2

    class ByValue : RustCallStatus(), Structure.ByValue
}
