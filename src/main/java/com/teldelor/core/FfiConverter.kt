package com.teldelor.core

import java.nio.ByteBuffer
import java.nio.ByteOrder

// Converts a Kotlin value to and from the form that crosses the FFI boundary.
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    // An upper bound of the bytes that write needs.
    fun allocationSize(value: KotlinType): Int

    fun write(value: KotlinType, buf: ByteBuffer)

    // Serializes the value into a new RustBuffer, whose len is the bytes written.
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val size = allocationSize(value)
        val rbuf = RustBuffer.alloc(size)
        try {
            val bbuf = rbuf.data!!.getByteBuffer(0, size.toLong()).order(ByteOrder.BIG_ENDIAN)
            write(value, bbuf)
            rbuf.writeField("len", bbuf.position())
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }

    // Reads the value back and frees the buffer; leftover bytes mean the two sides disagree.
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}
