/*
 * Serializes a VideosBrowse record to and from a byte buffer by handing the video sequence and
 * then the pagination to their converters, so read, write and allocationSize must all keep that
 * field order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeVideosBrowse: FfiConverterRustBuffer<VideosBrowse> {
    override fun read(buf: ByteBuffer): VideosBrowse {
        return VideosBrowse(
            FfiConverterSequenceTypeVideo.read(buf),
            FfiConverterTypePagination.read(buf),
        )
    }

    override fun allocationSize(value: VideosBrowse) = (
            FfiConverterSequenceTypeVideo.allocationSize(value.`data`) +
            FfiConverterTypePagination.allocationSize(value.`pagination`)
    )

    override fun write(value: VideosBrowse, buf: ByteBuffer) {
        FfiConverterSequenceTypeVideo.write(value.`data`, buf)
        FfiConverterTypePagination.write(value.`pagination`, buf)
    }
}
