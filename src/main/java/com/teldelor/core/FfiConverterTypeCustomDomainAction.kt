/*
 * Converts CustomDomainAction variants to and from a byte buffer. Each value is a 4-byte tag from
 * 1 to 6 naming the variant, followed by that variant's payload. The payload is a string for most
 * variants, an Organization for Save, and nothing for GetPreviousDomains. Read dispatches on the
 * tag, allocationSize estimates the space write will need, and write emits the same
 * tag-then-payload layout, so all three must keep one numbering.
 */
package com.teldelor.core

import java.nio.ByteBuffer

object FfiConverterTypeCustomDomainAction : FfiConverterRustBuffer<CustomDomainAction>{
    override fun read(buf: ByteBuffer): CustomDomainAction {
        
        // The tag is consumed first, which leaves the buffer at the payload. Any tag outside 1 to
        // 6 throws a RuntimeException.
        return when(buf.getInt()) {
            1 -> CustomDomainAction.Validate(
                FfiConverterString.read(buf),
                )
            2 -> CustomDomainAction.Create(
                FfiConverterString.read(buf),
                )
            3 -> CustomDomainAction.Load(
                FfiConverterString.read(buf),
                )
            4 -> CustomDomainAction.Save(
                FfiConverterTypeOrganization.read(buf),
                )
            // GetPreviousDomains has no payload, so nothing past the tag is read.
            5 -> CustomDomainAction.GetPreviousDomains
            6 -> CustomDomainAction.RemovePreviousDomain(
                FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: CustomDomainAction): Int {
        // Each variant costs a 4-byte tag plus its payload. For example, Validate with domain
        // "a.io" estimates 4 + (4 + 4*3) = 20 bytes.
        return when(value) {
            is CustomDomainAction.Validate -> (
                    4
                    + FfiConverterString.allocationSize(value.domain)
                )
            is CustomDomainAction.Create -> (
                    4
                    + FfiConverterString.allocationSize(value.subdomain)
                )
            is CustomDomainAction.Load -> (
                    4
                    + FfiConverterString.allocationSize(value.domain)
                )
            is CustomDomainAction.Save -> (
                    4
                    + FfiConverterTypeOrganization.allocationSize(value.organization)
                )
            is CustomDomainAction.GetPreviousDomains -> (
                    4
                )
            is CustomDomainAction.RemovePreviousDomain -> (
                    4
                    + FfiConverterString.allocationSize(value.domain)
                )
        }
    }

    override fun write(value: CustomDomainAction, buf: ByteBuffer) {
        // The tags written here mirror the read mapping. For example, Save writes 4 and then the
        // organization, which read decodes through the same Organization converter.
        when(value) {
            is CustomDomainAction.Validate -> {
                buf.putInt(1)
                FfiConverterString.write(value.domain, buf)
            }
            is CustomDomainAction.Create -> {
                buf.putInt(2)
                FfiConverterString.write(value.subdomain, buf)
            }
            is CustomDomainAction.Load -> {
                buf.putInt(3)
                FfiConverterString.write(value.domain, buf)
            }
            is CustomDomainAction.Save -> {
                buf.putInt(4)
                FfiConverterTypeOrganization.write(value.organization, buf)
            }
            is CustomDomainAction.GetPreviousDomains -> {
                buf.putInt(5)
                Unit
            }
            is CustomDomainAction.RemovePreviousDomain -> {
                buf.putInt(6)
                FfiConverterString.write(value.domain, buf)
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
