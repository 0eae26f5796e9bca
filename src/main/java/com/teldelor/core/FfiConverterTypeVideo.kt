/*
 * Turns a Video into bytes and back as a type string, three unsigned ids, a name and description,
 * a picture given as an Urls map, and enrollment metadata. The nested parts are handed to
 * FfiConverterTypeURLS and FfiConverterTypeEnrollmentMetadata, so their layouts are part of this
 * one.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeVideo : FfiConverterRustBuffer<Video> {
    override fun read(buf: ByteBuffer): Video {
        // The three unsigned ints share one converter, so read order alone decides which becomes
        // id, topicId or videoId. Reordering them would silently mix up the ids.
        return Video(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeURLS.read(buf),
            FfiConverterTypeEnrollmentMetadata.read(buf),
        )
    }

    override fun allocationSize(value: Video) = (
            FfiConverterString.allocationSize(value.videoType) +
                    FfiConverterUInt.allocationSize(value.id) +
                    FfiConverterUInt.allocationSize(value.topicId) +
                    FfiConverterUInt.allocationSize(value.videoId) +
                    FfiConverterString.allocationSize(value.name) +
                    FfiConverterString.allocationSize(value.description) +
                    FfiConverterTypeURLS.allocationSize(value.picture) +
                    FfiConverterTypeEnrollmentMetadata.allocationSize(value.enrollmentMetadata)
            )

    /**
     * The write order must match read and allocationSize.
     */
    override fun write(value: Video, buf: ByteBuffer) {
        FfiConverterString.write(value.videoType, buf)
        FfiConverterUInt.write(value.id, buf)
        FfiConverterUInt.write(value.topicId, buf)
        FfiConverterUInt.write(value.videoId, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.description, buf)
        FfiConverterTypeURLS.write(value.picture, buf)
        FfiConverterTypeEnrollmentMetadata.write(value.enrollmentMetadata, buf)
    }
}
