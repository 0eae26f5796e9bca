/*
 * Encodes a Menu as its item sequence followed by one boolean, and read and write share that
 * order. allocationSize is the sum of the two parts.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeMenu : FfiConverterRustBuffer<Menu> {
    override fun read(buf: ByteBuffer): Menu {
        // The arguments are decoded in write's order, items first and then showForSubPages, so
        // they must match the Menu constructor's parameter order.
        return Menu(
            FfiConverterSequenceTypeMenuItem.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: Menu): Int {
        return FfiConverterSequenceTypeMenuItem.allocationSize(value.items) +
            FfiConverterBoolean.allocationSize(value.showForSubPages)
    }

    override fun write(
        value: Menu,
        buf: ByteBuffer,
    ) {
        FfiConverterSequenceTypeMenuItem.write(value.items, buf)
        FfiConverterBoolean.write(value.showForSubPages, buf)
    }
}
