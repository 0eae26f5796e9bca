package com.teldelor.core

import java.nio.ByteBuffer

/**
 * Same 4-byte tag then fields layout. Tags 1 to 6 must agree across read, allocationSize and
 * write.
 */
public object FfiConverterTypeLoginAction: FfiConverterRustBuffer<LoginAction> {
    override fun read(buf: ByteBuffer): LoginAction {
        return when(buf.getInt()) {
            1 -> LoginAction.GetOrganization
            2 -> LoginAction.GetCredentialsFromCallbackUrl(
            FfiConverterString.read(buf),
            )
            // The strings must be read in the order write emits them: userId, domain, token.
            // Because all three are strings, a mismatch swaps values without any error.
            3 -> LoginAction.AuthenticateOnExceed(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
            // Shape matches AuthenticateOnExceed but the first string is appName. Only tag 4
            // versus 3 tells them apart.
            4 -> LoginAction.LoadApplication(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
            5 -> LoginAction.Login(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            )
            // Session bytes come first and Organization second. Each nested converter must consume
            // exactly its own bytes, or the next read starts misaligned.
            6 -> LoginAction.SaveSession(
            FfiConverterTypeSession.read(buf),
            FfiConverterTypeOrganization.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, Login needs 4 for the tag plus FfiConverterString's size for domain and for
     * token. An undercount overflows the buffer during write.
     */
    override fun allocationSize(value: LoginAction): Int {
        return when(value) {
            is LoginAction.GetOrganization -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
            )
            is LoginAction.GetCredentialsFromCallbackUrl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.url)
            )
            is LoginAction.AuthenticateOnExceed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.userId)
                + FfiConverterString.allocationSize(value.domain)
                + FfiConverterString.allocationSize(value.token)
            )
            is LoginAction.LoadApplication -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.appName)
                + FfiConverterString.allocationSize(value.domain)
                + FfiConverterString.allocationSize(value.token)
            )
            is LoginAction.Login -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.domain)
                + FfiConverterString.allocationSize(value.token)
            )
            is LoginAction.SaveSession -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterTypeSession.allocationSize(value.session)
                + FfiConverterTypeOrganization.allocationSize(value.organization)
            )
        }
    }

    /**
     * The tag is written first, then the fields, so read can choose the variant before decoding
     * any field.
     */
    override fun write(value: LoginAction, buf: ByteBuffer) {
        when(value) {
            is LoginAction.GetOrganization -> {
                buf.putInt(1)
                Unit
            }
            is LoginAction.GetCredentialsFromCallbackUrl -> {
                buf.putInt(2)
                FfiConverterString.write(value.url, buf)
                Unit
            }
            is LoginAction.AuthenticateOnExceed -> {
                buf.putInt(3)
                FfiConverterString.write(value.userId, buf)
                FfiConverterString.write(value.domain, buf)
                FfiConverterString.write(value.token, buf)
                Unit
            }
            is LoginAction.LoadApplication -> {
                buf.putInt(4)
                FfiConverterString.write(value.appName, buf)
                FfiConverterString.write(value.domain, buf)
                FfiConverterString.write(value.token, buf)
                Unit
            }
            is LoginAction.Login -> {
                buf.putInt(5)
                FfiConverterString.write(value.domain, buf)
                FfiConverterString.write(value.token, buf)
                Unit
            }
            is LoginAction.SaveSession -> {
                buf.putInt(6)
                FfiConverterTypeSession.write(value.session, buf)
                FfiConverterTypeOrganization.write(value.organization, buf)
                Unit
            }
        }
    }
}
