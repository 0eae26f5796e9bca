/*
 * Encodes a Meta as its single versions map, from string keys to Image values. The byte layout and
 * size both come entirely from the map converter.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeMeta : FfiConverterRustBuffer<Meta> {
    override fun read(buf: ByteBuffer): Meta {
        return Meta(
            FfiConverterMapStringTypeImage.read(buf),
        )
    }

    override fun allocationSize(value: Meta): Int {
        return FfiConverterMapStringTypeImage.allocationSize(value.versions)
    }

    override fun write(
        value: Meta,
        buf: ByteBuffer,
    ) {
        FfiConverterMapStringTypeImage.write(value.versions, buf)
    }
}
