/*
 * Serializes a list of MenuItem values as a 4-byte count, then each item through
 * FfiConverterTypeMenuItem in list order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeMenuItem : FfiConverterRustBuffer<List<MenuItem>> {
    override fun read(buf: ByteBuffer): List<MenuItem> {
        val len = buf.getInt()
        return List<MenuItem>(len) {
            FfiConverterTypeMenuItem.read(buf)
        }
    }

    override fun allocationSize(value: List<MenuItem>): Int {
        val sizeForLength = 4
        // The size is 4 bytes for the count plus each item's own size; an empty list needs just 4.
        val sizeForItems = value.map { FfiConverterTypeMenuItem.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<MenuItem>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeMenuItem.write(it, buf)
        }
    }
}
