/*
 * Converts a Pagination value to and from a ByteBuffer as two unsigned ints followed by a boolean,
 * with no tags or field names in between. For that reason read, write and allocationSize must all
 * walk the fields in the same order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypePagination : FfiConverterRustBuffer<Pagination> {
    override fun read(buf: ByteBuffer): Pagination {
        return Pagination(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: Pagination) = (
            FfiConverterUInt.allocationSize(value.page) +
                    FfiConverterUInt.allocationSize(value.perPage) +
                    FfiConverterBoolean.allocationSize(value.isLastPage)
            )

    override fun write(value: Pagination, buf: ByteBuffer) {
        FfiConverterUInt.write(value.page, buf)
        FfiConverterUInt.write(value.perPage, buf)
        FfiConverterBoolean.write(value.isLastPage, buf)
    }
}
