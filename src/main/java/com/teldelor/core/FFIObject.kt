package com.teldelor.core

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

// A native object behind a pointer. callCounter starts at 1 for the object itself; each call holds
// one more, and whoever brings it to 0 frees the native side.
@ExperimentalUnsignedTypes
abstract class FFIObject(
    val pointer: Pointer
) : Disposable {
    private val wasDestroyed = AtomicBoolean(false)
    val callCounter = AtomicLong(1)

    // Frees the native object; each subclass calls its own free function.
    abstract fun freeRustArcPtr()

    override fun destroy() {
        // Only the first destroy drops the object's own count.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Take a reference on the native object for the duration of the call
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        try {
            return block(this.pointer)
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                this.freeRustArcPtr()
            }
        }
    }
}
