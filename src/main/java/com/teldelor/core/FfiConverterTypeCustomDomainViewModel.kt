/*
 * Converts CustomDomainViewModel objects to and from native pointers. lower hands out the wrapped
 * pointer while holding a temporary call count, and lift wraps a pointer in a new object. read and
 * write move that pointer through a buffer as an 8-byte long, and write goes through lower, so it
 * has the same destroyed-object check.
 */
package com.teldelor.core

import com.sun.jna.Pointer

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeCustomDomainViewModel : FfiConverter<CustomDomainViewModel, Pointer> {
    override fun lower(value: CustomDomainViewModel): Pointer {
        // Hold a call count while reading the pointer; fails once the object is destroyed
        while (true) {
            val count = value.callCounter.get()
            // A count of zero means the object was already released, so no pointer is handed out.
            if (count == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
            // If another thread changed the count since the get, the compare fails and the loop
            // retries with the fresh value.
            if (value.callCounter.compareAndSet(count, count + 1L)) {
                try {
                    return value.pointer
                } finally {
                    // If the count drops to zero here, this caller was the last holder and frees
                    // the native object.
                    if (value.callCounter.decrementAndGet() == 0L) {
                        value.freeRustArcPtr()
                    }
                }
            }
        }
    }

    override fun lift(value: Pointer): CustomDomainViewModel {
        return CustomDomainViewModel(value)
    }

    override fun read(buf: ByteBuffer): CustomDomainViewModel {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: CustomDomainViewModel) = 8

    override fun write(
        value: CustomDomainViewModel,
        buf: ByteBuffer,
    ) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
