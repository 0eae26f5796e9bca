/*
 * Converts a Theme to and from a ByteBuffer by writing its base theme, then its header theme, then
 * the custom icon set string, and reading them back in that same order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeTheme : FfiConverterRustBuffer<Theme> {
    override fun read(buf: ByteBuffer): Theme {
        return Theme(
            FfiConverterTypeBaseTheme.read(buf),
            FfiConverterTypeHeaderTheme.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of the two nested theme sizes and the size of the string.
     */
    override fun allocationSize(value: Theme) = (
            FfiConverterTypeBaseTheme.allocationSize(value.base) +
                    FfiConverterTypeHeaderTheme.allocationSize(value.header) +
                    FfiConverterString.allocationSize(value.customIconSet)
            )

    override fun write(value: Theme, buf: ByteBuffer) {
        FfiConverterTypeBaseTheme.write(value.base, buf)
        FfiConverterTypeHeaderTheme.write(value.header, buf)
        FfiConverterString.write(value.customIconSet, buf)
    }
}
