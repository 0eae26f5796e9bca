/*
 * Moves a Session between its object form and a ByteBuffer as three strings followed by a nested
 * organization, which FfiConverterTypeOrganization encodes.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeSession : FfiConverterRustBuffer<Session> {
    override fun read(buf: ByteBuffer): Session {
        return Session(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeOrganization.read(buf),
        )
    }

    /**
     * The byte count is the sum of each field's own size, so a buffer sized by it holds exactly
     * what write emits.
     */
    override fun allocationSize(value: Session) = (
            FfiConverterString.allocationSize(value.name) +
                    FfiConverterString.allocationSize(value.domain) +
                    FfiConverterString.allocationSize(value.token) +
                    FfiConverterTypeOrganization.allocationSize(value.organization)
            )

    override fun write(value: Session, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.domain, buf)
        FfiConverterString.write(value.token, buf)
        FfiConverterTypeOrganization.write(value.organization, buf)
    }
}
