/*
 * Serializes a map from strings to Image values as a 4-byte count, then each key through
 * FfiConverterString and its Image through FfiConverterTypeImage.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeImage : FfiConverterRustBuffer<Map<String, Image>> {
    override fun read(buf: ByteBuffer): Map<String, Image> {
        // The count, then each key followed by its value.
        val len = buf.getInt()
        // Entries come off the buffer in the order written; a later duplicate key replaces an
        // earlier one.
        return buildMap<String, Image>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterTypeImage.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Image>): Int {
        val spaceForMapSize = 4
        // Each entry costs its key's size plus its Image's size.
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) + FfiConverterTypeImage.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Image>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeImage.write(v, buf)
        }
    }
}
