/*
 * Converts LoginViewModel objects to and from the native pointers they wrap. lower returns the
 * pointer while holding a temporary increment of the object's call counter. write and read carry
 * that pointer as an 8-byte long, and read builds a new wrapper through lift.
 */
package com.teldelor.core

import com.sun.jna.Pointer
import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeLoginViewModel : FfiConverter<LoginViewModel, Pointer> {
    override fun lower(value: LoginViewModel): Pointer {
        // Take a reference on the call counter while the pointer is handed out
        while (true) {
            // This is a compare-and-set loop: it retries if another thread changed the counter
            // between get and compareAndSet. A count of 0 means destroyed, and MAX_VALUE is
            // refused so count + 1 cannot overflow.
            val count = value.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
            if (value.callCounter.compareAndSet(count, count + 1L)) break
        }
        try {
            return value.pointer
        } finally {
            // The increment is undone as the pointer is returned. If the counter reaches zero
            // here, this call frees the native object.
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): LoginViewModel {
        return LoginViewModel(value)
    }

    override fun read(buf: ByteBuffer): LoginViewModel {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This size matches the 8-byte long used by read and write.
     */
    override fun allocationSize(value: LoginViewModel) = 8

    override fun write(
        value: LoginViewModel,
        buf: ByteBuffer,
    ) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
