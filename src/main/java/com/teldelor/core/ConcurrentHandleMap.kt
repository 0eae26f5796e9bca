package com.teldelor.core

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Map handles to objects
//
// This is used to pass references to foreign language code. The object is registered and a handle
// (a 64-bit int) is returned; the other side can use the handle to refer back to the object.
//
// All access is guarded by an internal lock. The same object always maps to the same handle.
class ConcurrentHandleMap<T>(
    private val leftMap: MutableMap<Long, T> = LinkedHashMap(),
    private val rightMap: MutableMap<T, Long> = LinkedHashMap()
) {
    private val lock = ReentrantLock()
    /**
     * Handles start at 0 and only grow by stride, so a removed handle is never handed out again.
     */
    private val currentHandle = AtomicLong(0L)
    private val stride = 1L

    fun insert(obj: T): Long =
        lock.withLock {
            // An equal object already present gets its existing handle instead of a new one.
            rightMap[obj]
                ?: currentHandle.getAndAdd(stride).also { handle ->
                    leftMap[handle] = obj
                    rightMap[obj] = handle
                }
        }

    fun get(handle: Long): T? =
        lock.withLock {
            leftMap[handle]
        }

    fun delete(handle: Long) {
        this.remove(handle)
    }

    fun remove(handle: Long): T? =
        lock.withLock {
            // Unknown handles return null and leave both maps untouched.
            leftMap.remove(handle)?.let { obj ->
                rightMap.remove(obj)
                obj
            }
        }
}
