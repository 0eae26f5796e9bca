/*
 * Serializes Image as the path and url strings followed by width and height as UInt. read rebuilds
 * it by position, so its order must match write. Swapping width and height in only one place would
 * still decode but transpose the dimensions.
 */
package com.teldelor.core

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeImage : FfiConverterRustBuffer<Image> {
    override fun read(buf: ByteBuffer): Image {
        return Image(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: Image) =
        (
            FfiConverterString.allocationSize(value.path) +
                FfiConverterString.allocationSize(value.url) +
                FfiConverterUInt.allocationSize(value.width) +
                FfiConverterUInt.allocationSize(value.height)
        )

    override fun write(
        value: Image,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.path, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterUInt.write(value.width, buf)
        FfiConverterUInt.write(value.height, buf)
    }
}
