package com.teldelor.core

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeCustomDomainState : FfiConverterRustBuffer<CustomDomainState> {
    /**
     * Reads a 4-byte variant tag, then exactly that variant's one field. The tag numbers 1 to 9
     * must stay in step with the ones write() emits, or values from the other side decode as the
     * wrong variant.
     */
    override fun read(buf: ByteBuffer): CustomDomainState {
        // Any tag outside 1 to 9 throws rather than guessing a variant, because the rest of the
        // buffer could not be read reliably after an unknown tag.
        return when (buf.getInt()) {
            1 ->
                CustomDomainState.Loading(
                    FfiConverterTypeCustomDomainAction.read(buf),
                )
            2 ->
                CustomDomainState.Created(
                    FfiConverterString.read(buf),
                )
            3 ->
                CustomDomainState.IsValid(
                    FfiConverterString.read(buf),
                )
            4 ->
                CustomDomainState.IsInvalid(
                    FfiConverterString.read(buf),
                )
            5 ->
                CustomDomainState.Loaded(
                    FfiConverterTypeOrganization.read(buf),
                )
            6 ->
                CustomDomainState.Success(
                    FfiConverterString.read(buf),
                )
            7 ->
                CustomDomainState.Failure(
                    FfiConverterString.read(buf),
                )
            8 ->
                CustomDomainState.OnPreviousDomainsLoaded(
                    FfiConverterSequenceString.read(buf),
                )
            9 ->
                CustomDomainState.OnPreviousDomainRemoved(
                    FfiConverterString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is always the 4-byte tag plus the encoded size of the variant's single field. For
     * example, Created is 4 plus whatever FfiConverterString reports for its domain. This total
     * must match what write() actually puts, or the buffer will be too small or will hold unused
     * bytes.
     */
    override fun allocationSize(value: CustomDomainState) =
        when (value) {
            is CustomDomainState.Loading -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterTypeCustomDomainAction.allocationSize(value.action)
                    )
            }
            is CustomDomainState.Created -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.domain)
                    )
            }
            is CustomDomainState.IsValid -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.domain)
                    )
            }
            is CustomDomainState.IsInvalid -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.domain)
                    )
            }
            is CustomDomainState.Loaded -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterTypeOrganization.allocationSize(value.organization)
                    )
            }
            is CustomDomainState.Success -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.domain)
                    )
            }
            is CustomDomainState.Failure -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.message)
                    )
            }
            is CustomDomainState.OnPreviousDomainsLoaded -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterSequenceString.allocationSize(value.domains)
                    )
            }
            is CustomDomainState.OnPreviousDomainRemoved -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4 +
                        FfiConverterString.allocationSize(value.domain)
                    )
            }
        }

    override fun write(
        value: CustomDomainState,
        buf: ByteBuffer,
    ) {
        // Each branch writes the tag before the field, in the same order read() consumes them.
        // Changing either the tag value or the order breaks round-tripping for that variant.
        when (value) {
            is CustomDomainState.Loading -> {
                // The tag here must equal the case number read() maps to Loading. The same pairing
                // applies to every branch below.
                buf.putInt(1)
                FfiConverterTypeCustomDomainAction.write(value.action, buf)
                Unit
            }
            is CustomDomainState.Created -> {
                buf.putInt(2)
                FfiConverterString.write(value.domain, buf)
                Unit
            }
            is CustomDomainState.IsValid -> {
                buf.putInt(3)
                FfiConverterString.write(value.domain, buf)
                Unit
            }
            is CustomDomainState.IsInvalid -> {
                buf.putInt(4)
                FfiConverterString.write(value.domain, buf)
                Unit
            }
            is CustomDomainState.Loaded -> {
                buf.putInt(5)
                FfiConverterTypeOrganization.write(value.organization, buf)
                Unit
            }
            is CustomDomainState.Success -> {
                buf.putInt(6)
                FfiConverterString.write(value.domain, buf)
                Unit
            }
            is CustomDomainState.Failure -> {
                buf.putInt(7)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is CustomDomainState.OnPreviousDomainsLoaded -> {
                buf.putInt(8)
                FfiConverterSequenceString.write(value.domains, buf)
                Unit
            }
            is CustomDomainState.OnPreviousDomainRemoved -> {
                buf.putInt(9)
                FfiConverterString.write(value.domain, buf)
                Unit
            }
        }
    }
}
