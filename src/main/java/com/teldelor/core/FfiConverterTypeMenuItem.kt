/*
 * Encodes a MenuItem as two strings, action first and then label. Because both fields are strings,
 * a mismatch between read's and write's order would swap them without any error.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeMenuItem : FfiConverterRustBuffer<MenuItem> {
    override fun read(buf: ByteBuffer): MenuItem {
        return MenuItem(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MenuItem): Int {
        return FfiConverterString.allocationSize(value.action) +
            FfiConverterString.allocationSize(value.label)
    }

    override fun write(
        value: MenuItem,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.action, buf)
        FfiConverterString.write(value.label, buf)
    }
}
