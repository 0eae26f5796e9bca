/*
 * Serializes a map of strings to optional strings as a 4-byte count, then each key through
 * FfiConverterString and its value through FfiConverterOptionalString; allocationSize totals the
 * same pieces so lowerIntoRustBuffer allocates enough.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterMapStringOptionalString : FfiConverterRustBuffer<Map<String, String?>> {
    override fun read(buf: ByteBuffer): Map<String, String?> {
        // The count, then each key followed by its value.
        val len = buf.getInt()
        // A duplicate key in the buffer overwrites the earlier value, so the map can hold fewer
        // than len entries.
        return buildMap<String, String?>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterOptionalString.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, String?>): Int {
        val spaceForMapSize = 4
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) + FfiConverterOptionalString.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, String?>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterOptionalString.write(v, buf)
        }
    }
}
