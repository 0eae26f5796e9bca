/*
 * Serializes HeaderTheme as three strings in the order color, textColor, text. allocationSize adds
 * their sizes, and read passes them to the constructor by position. Reordering one side without
 * the others would swap values without any error, since all three fields have the same type.
 */
package com.teldelor.core

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeHeaderTheme : FfiConverterRustBuffer<HeaderTheme> {
    override fun read(buf: ByteBuffer): HeaderTheme {
        return HeaderTheme(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: HeaderTheme) =
        (
            FfiConverterString.allocationSize(value.color) +
                FfiConverterString.allocationSize(value.textColor) +
                FfiConverterString.allocationSize(value.text)
        )

    override fun write(
        value: HeaderTheme,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.color, buf)
        FfiConverterString.write(value.textColor, buf)
        FfiConverterString.write(value.text, buf)
    }
}
