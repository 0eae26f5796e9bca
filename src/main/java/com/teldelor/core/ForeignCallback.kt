/*
 * Native code calls invoke with a handle, method number, argument bytes and output buffer.
 */
package com.teldelor.core

import com.sun.jna.Callback
import com.sun.jna.Pointer

// Callback function defined in Kotlin
public interface ForeignCallback : Callback {
    public fun invoke(handle: Long, method: Int, argsData: Pointer, argsLen: Int, outBuf: RustBufferByReference): Int
}
