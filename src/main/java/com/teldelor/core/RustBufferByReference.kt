package com.teldelor.core

import com.sun.jna.ptr.ByReference

// A pointer to a RustBuffer the native side passes for a callback's result: capacity (i32),
// len (i32), then data (a pointer) at offset 8.
class RustBufferByReference : ByReference(16) {
    fun setValue(value: RustBuffer.ByValue) {
        val pointer = getPointer()
        pointer.setInt(0, value.capacity)
        pointer.setInt(4, value.len)
        pointer.setPointer(8, value.data)
    }
}
