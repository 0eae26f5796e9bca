/*
 * Serializes EnrollmentMetadata field by field: progress and time as UInt, then isComplete as
 * Boolean. read passes the values to the constructor by position, so read, write and
 * allocationSize must keep this same order; allocationSize is the sum of the three field sizes.
 */
package com.teldelor.core

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeEnrollmentMetadata : FfiConverterRustBuffer<EnrollmentMetadata> {
    override fun read(buf: ByteBuffer): EnrollmentMetadata {
        return EnrollmentMetadata(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: EnrollmentMetadata) =
        (
            FfiConverterUInt.allocationSize(value.progress) +
                FfiConverterUInt.allocationSize(value.time) +
                FfiConverterBoolean.allocationSize(value.isComplete)
        )

    override fun write(
        value: EnrollmentMetadata,
        buf: ByteBuffer,
    ) {
        FfiConverterUInt.write(value.progress, buf)
        FfiConverterUInt.write(value.time, buf)
        FfiConverterBoolean.write(value.isComplete, buf)
    }
}
