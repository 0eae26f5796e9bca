/*
 * Encodes a BaseTheme as three strings in a fixed order, each through FfiConverterString, and sums
 * their size estimates to size the buffer.
 */
package com.teldelor.core

import java.nio.ByteBuffer

object FfiConverterTypeBaseTheme: FfiConverterRustBuffer<BaseTheme> {
    override fun read(buf: ByteBuffer): BaseTheme {
        // The arguments are read in write order: primary, then secondary, then accent colour.
        // Reordering either side would swap the fields without any error.
        return BaseTheme(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: BaseTheme): Int {
        return FfiConverterString.allocationSize(value.primaryColor) +
                FfiConverterString.allocationSize(value.secondaryColor) +
                FfiConverterString.allocationSize(value.accentColor)

    }

    override fun write(value: BaseTheme, buf: ByteBuffer) {
        FfiConverterString.write(value.primaryColor, buf)
        FfiConverterString.write(value.secondaryColor, buf)
        FfiConverterString.write(value.accentColor, buf)

    }
}
