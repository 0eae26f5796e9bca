/*
 * Converts a list of Screen values to and from a byte buffer: a 4-byte element count, then each
 * element in order, each encoded by FfiConverterTypeScreen.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeScreen: FfiConverterRustBuffer<List<Screen>> {
    override fun read(buf: ByteBuffer): List<Screen> {
        val len = buf.getInt()
        // Each call reads from where the previous element ended, because the buffer position
        // advances.
        return List<Screen>(len) {
            FfiConverterTypeScreen.read(buf)
        }
    }

    override fun allocationSize(value: List<Screen>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeScreen.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Screen>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeScreen.write(it, buf)
        }
    }
}
