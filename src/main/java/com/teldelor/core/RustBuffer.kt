/*
 * Mirrors a native buffer struct (capacity, length, data pointer) for JNA, exposes its bytes to
 * Kotlin as a ByteBuffer, and allocates or frees such buffers through the native library. Each
 * native call gets a fresh RustCallStatus, which is checked afterwards.
 */
package com.teldelor.core

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * JNA lays the fields out in this order, so it must match the native struct exactly.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Int = 0
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    fun asByteBuffer(): ByteBuffer? {
        return this.data?.let {
            // The view covers only len bytes, not capacity. It returns null when data is null.
            val buf = it.getByteBuffer(0, this.len.toLong())
            // Reads use big-endian byte order
            buf.order(ByteOrder.BIG_ENDIAN)
            buf
        }
    }

    companion object {
        internal fun alloc(size: Int = 0): RustBuffer.ByValue {
            val status = RustCallStatus()
            val value = _UniFFILib.INSTANCE.ffi_mobile_core_rustbuffer_alloc(size, status).also {
                // A null pointer throws here, before the call status is even examined.
                if (it.data === null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${size})")
                }
            }
            // Raise any error reported through the call status
            checkCallStatus(NullCallStatusErrorHandler, status)
            return value
        }

        internal fun free(buf: RustBuffer.ByValue) {
            val status = RustCallStatus()
            _UniFFILib.INSTANCE.ffi_mobile_core_rustbuffer_free(buf, status)
            checkCallStatus(NullCallStatusErrorHandler, status)
        }
    }
}
