/*
 * Passes VideosBrowseViewModel objects across the native boundary as raw pointers: lift wraps a
 * pointer in a new object, lower hands out the held pointer, and read and write carry it as an
 * eight-byte long.
 */
package com.teldelor.core

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeVideosBrowseViewModel: FfiConverter<VideosBrowseViewModel, Pointer> {
    override fun lower(value: VideosBrowseViewModel): Pointer {
        // Hold a call reference while the pointer is taken; free the Rust object if it was the last one
        while (true) {
            val count = value.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
            // If another thread changed the count since it was read, the swap fails and the loop
            // reads it again.
            if (value.callCounter.compareAndSet(count, count + 1L)) {
                try {
                    return value.pointer
                } finally {
                    // Dropping the temporary reference may leave the count at zero, in which case
                    // the native object is freed here.
                    if (value.callCounter.decrementAndGet() == 0L) {
                        value.freeRustArcPtr()
                    }
                }
            }
        }
    }

    override fun lift(value: Pointer): VideosBrowseViewModel {
        return VideosBrowseViewModel(value)
    }

    override fun read(buf: ByteBuffer): VideosBrowseViewModel {
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: VideosBrowseViewModel) = 8

    override fun write(value: VideosBrowseViewModel, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
