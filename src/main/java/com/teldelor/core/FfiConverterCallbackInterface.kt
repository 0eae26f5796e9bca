package com.teldelor.core

import java.nio.ByteBuffer

// A callback interface crosses as a handle into this map; the native side calls back through
// foreignCallback with that handle and frees it with method 0.
public abstract class FfiConverterCallbackInterface<CallbackInterface>(
    protected val foreignCallback: ForeignCallback
) : FfiConverter<CallbackInterface, Long> {
    private val handleMap = ConcurrentHandleMap<CallbackInterface>()

    // Hands foreignCallback to the native library; each callback interface has its own.
    internal abstract fun register(lib: _UniFFILib)

    fun drop(handle: Long) {
        handleMap.remove(handle)
    }

    override fun lift(value: Long): CallbackInterface =
        handleMap.get(value) ?: throw InternalException("No callback in handlemap for handle $value")

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun lower(value: CallbackInterface) = handleMap.insert(value)

    override fun allocationSize(value: CallbackInterface) = 8

    override fun write(value: CallbackInterface, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
