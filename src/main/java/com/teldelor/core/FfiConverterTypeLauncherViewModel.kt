/*
 * Converts LauncherViewModel objects to and from native pointers, directly via lower and lift or
 * as 8-byte longs in a ByteBuffer via read and write. write goes through lower, which holds a
 * temporary callCounter reference while reading the pointer.
 */
package com.teldelor.core

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeLauncherViewModel: FfiConverter<LauncherViewModel, Pointer> {
    override fun lower(value: LauncherViewModel): Pointer {
        // Hold a call reference while reading the pointer; fails if the object was already destroyed
        do {
            val c = value.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
        } while (! value.callCounter.compareAndSet(c, c + 1L))
        try {
            return value.pointer
        } finally {
            // A zero count means this call held the last reference, so it frees the native object
            // instead of leaving it unreleased.
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): LauncherViewModel {
        return LauncherViewModel(value)
    }

    override fun read(buf: ByteBuffer): LauncherViewModel {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: LauncherViewModel) = 8

    override fun write(value: LauncherViewModel, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
