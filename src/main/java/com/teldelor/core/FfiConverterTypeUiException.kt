package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeUiException : FfiConverterRustBuffer<UiException> {
    override fun read(buf: ByteBuffer): UiException {
        // A leading Int picks the variant. 1 is Runtime with code then description, and 2 is
        // Unknown with reason. Any other value throws, because the bytes that follow cannot be
        // parsed.
        return when (buf.getInt()) {
            1 -> UiException.Runtime(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )
            2 -> UiException.Unknown(
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Unknown with a reason of size n needs 4 + n bytes, and Runtime needs 4 plus
     * both string sizes.
     */
    override fun allocationSize(value: UiException) = when (value) {
        is UiException.Runtime -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4 +
                        FfiConverterString.allocationSize(value.code) +
                        FfiConverterString.allocationSize(value.description)
                )
        is UiException.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4 +
                        FfiConverterString.allocationSize(value.reason)
                )
    }

    override fun write(value: UiException, buf: ByteBuffer) {
        when (value) {
            is UiException.Runtime -> {
                // These tag values must match the ones read accepts, or read throws.
                buf.putInt(1)
                FfiConverterString.write(value.code, buf)
                FfiConverterString.write(value.description, buf)
                Unit
            }
            is UiException.Unknown -> {
                buf.putInt(2)
                FfiConverterString.write(value.reason, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
