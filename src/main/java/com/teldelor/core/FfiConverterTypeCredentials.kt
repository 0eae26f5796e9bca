/*
 * Encodes Credentials as the id string followed by the token string. Read relies on that same
 * order.
 */
package com.teldelor.core

import java.nio.ByteBuffer

object FfiConverterTypeCredentials: FfiConverterRustBuffer<Credentials> {
    override fun read(buf: ByteBuffer): Credentials {
        return Credentials(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: Credentials): Int {
        // For example, id "u1" and token "abc" estimate (4+6)+(4+9)=23 bytes.
        return FfiConverterString.allocationSize(value.id) +
                FfiConverterString.allocationSize(value.token)

    }

    override fun write(value: Credentials, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.token, buf)

    }
}
