package com.teldelor.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// Maps objects to numeric handles that can be passed across the FFI boundary.
class UniFfiHandleMap<T: Any> {
    private val map = ConcurrentHashMap<USize, T>()

    // Handles are handed out in increasing order; the counter wraps around on overflow.
    private val counter = AtomicInteger(0)

    val size: Int
        get() = map.size

    fun insert(obj: T) : USize {
        // getAndAdd gives each concurrent insert a distinct counter value, so two objects do not
        // share a handle.
        val handle = USize(counter.getAndAdd(1).toLong())
        map[handle] = obj
        return handle
    }

    /**
     * Returns null for a handle that was removed or never inserted.
     */
    fun get(handle: USize) = map[handle]

    /**
     * Removing an unknown or already removed handle does nothing.
     */
    fun remove(handle: USize) {
        map.remove(handle)
    }
}
