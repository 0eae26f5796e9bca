/*
 * Encodes an Organization as domain, name, the authentication string list and theme, in that
 * order. read rebuilds the object by position, so the constructor's parameter order, write's order
 * and the terms of allocationSize must stay in step.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeOrganization : FfiConverterRustBuffer<Organization> {
    override fun read(buf: ByteBuffer): Organization {
        // The first two fields are both strings, so swapping their order here would exchange
        // domain and name without any error.
        return Organization(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterTypeTheme.read(buf),
        )
    }

    override fun allocationSize(value: Organization): Int {
        return FfiConverterString.allocationSize(value.domain) +
            FfiConverterString.allocationSize(value.name) +
            FfiConverterSequenceString.allocationSize(value.authentication) +
            FfiConverterTypeTheme.allocationSize(value.theme)
    }

    override fun write(
        value: Organization,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.domain, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterSequenceString.write(value.authentication, buf)
        FfiConverterTypeTheme.write(value.theme, buf)
    }
}
