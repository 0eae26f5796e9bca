/*
 * Lets an Urls value travel through a ByteBuffer exactly as its single urls map does, by handing
 * that map to the string-to-string map converter.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeURLS : FfiConverterRustBuffer<Urls> {
    override fun read(buf: ByteBuffer): Urls {
        return Urls(
            FfiConverterMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: Urls) = (
            FfiConverterMapStringString.allocationSize(value.urls)
            )

    override fun write(value: Urls, buf: ByteBuffer) {
        FfiConverterMapStringString.write(value.urls, buf)
    }
}
