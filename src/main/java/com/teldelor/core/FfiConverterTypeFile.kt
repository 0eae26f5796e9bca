/*
 * Serializes File records by running each of the nine fields through its own converter in a fixed
 * order: id, userId, meta, filename, filetype, size, url, isImage, isProcessing. allocationSize
 * sums the per-field sizes so the buffer can be sized before write fills it, and read rebuilds the
 * record from the same sequence.
 */
package com.teldelor.core

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeFile : FfiConverterRustBuffer<File> {
    override fun read(buf: ByteBuffer): File {
        // Arguments are positional, so this sequence must match both the File constructor's
        // parameter order and the write order below; swapping two String fields would decode
        // without error but put values in the wrong fields.
        return File(
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeMeta.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: File) =
        (
            FfiConverterUInt.allocationSize(value.id) +
                FfiConverterString.allocationSize(value.userId) +
                FfiConverterTypeMeta.allocationSize(value.meta) +
                FfiConverterString.allocationSize(value.filename) +
                FfiConverterString.allocationSize(value.filetype) +
                FfiConverterUInt.allocationSize(value.size) +
                FfiConverterString.allocationSize(value.url) +
                FfiConverterBoolean.allocationSize(value.isImage) +
                FfiConverterBoolean.allocationSize(value.isProcessing)
        )

    override fun write(
        value: File,
        buf: ByteBuffer,
    ) {
        FfiConverterUInt.write(value.id, buf)
        FfiConverterString.write(value.userId, buf)
        FfiConverterTypeMeta.write(value.meta, buf)
        FfiConverterString.write(value.filename, buf)
        FfiConverterString.write(value.filetype, buf)
        FfiConverterUInt.write(value.size, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterBoolean.write(value.isImage, buf)
        FfiConverterBoolean.write(value.isProcessing, buf)
    }
}
