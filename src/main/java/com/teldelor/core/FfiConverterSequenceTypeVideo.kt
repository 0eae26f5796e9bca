/*
 * Converts a list of Video values to and from a byte buffer: a 4-byte element count, then each
 * element in order, each encoded by FfiConverterTypeVideo.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeVideo: FfiConverterRustBuffer<List<Video>> {
    override fun read(buf: ByteBuffer): List<Video> {
        val len = buf.getInt()
        // Elements are decoded in sequence, so they come back in the order write emitted them.
        return List<Video>(len) {
            FfiConverterTypeVideo.read(buf)
        }
    }

    override fun allocationSize(value: List<Video>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypeVideo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Video>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeVideo.write(it, buf)
        }
    }
}
