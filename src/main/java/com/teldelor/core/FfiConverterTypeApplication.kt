/*
 * Encodes an Application as its domain string followed by its token string. Read takes the two
 * strings back in that same order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

object FfiConverterTypeApplication: FfiConverterRustBuffer<Application> {
    override fun read(buf: ByteBuffer): Application {
        return Application(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Application): Int {
        // The estimate is the sum of the two string estimates. For example, domain "ab" and token
        // "xyz" give (4+6)+(4+9)=23 bytes.
        return FfiConverterString.allocationSize(value.domain) +
                FfiConverterString.allocationSize(value.token)

    }

    override fun write(value: Application, buf: ByteBuffer) {
        FfiConverterString.write(value.domain, buf)
        FfiConverterString.write(value.token, buf)

    }
}
