package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeNativeException : FfiConverterRustBuffer<NativeException> {
    override fun read(buf: ByteBuffer): NativeException {
        // Tag 1 is Runtime (code, description) and tag 2 is Unknown (reason). Any other tag throws
        // instead of becoming Unknown.
        return when (buf.getInt()) {
            1 -> NativeException.Runtime(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )

            2 -> NativeException.Unknown(
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Unknown needs 4 bytes for the tag plus the size of its reason string.
     */
    override fun allocationSize(value: NativeException): Int {
        return when (value) {
            is NativeException.Runtime -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4 + (FfiConverterString.allocationSize(value.code) + FfiConverterString.allocationSize(value.description))
                )

            is NativeException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4 + (FfiConverterString.allocationSize(value.reason))
                )
        }
    }

    override fun write(
        value: NativeException,
        buf: ByteBuffer,
    ) {
        // The trailing let forces this when to cover every variant.
        when (value) {
            is NativeException.Runtime -> {
                buf.putInt(1)
                FfiConverterString.write(value.code, buf)
                FfiConverterString.write(value.description, buf)
                Unit
            }

            is NativeException.Unknown -> {
                buf.putInt(2)
                FfiConverterString.write(value.reason, buf)
                Unit
            }
        }.let { }
    }
}
