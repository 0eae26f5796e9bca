/*
 * Converts LoginState values to and from the byte layout used across the FFI boundary. Each value
 * is a 4-byte Int tag numbered 1 to 8, followed by that variant's fields, and each field is
 * encoded by its own converter. read picks the variant from the tag and then decodes the fields in
 * order. allocationSize returns the byte count that write produces, and write emits the tag and
 * then the fields. All three methods must share the same tag numbers and field order, or values
 * decode as the wrong variant or with shifted fields.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeLoginState : FfiConverterRustBuffer<LoginState> {
    override fun read(buf: ByteBuffer): LoginState {
        // The tag is read first. An unknown tag throws, because its field layout can't be known
        // and the rest of the buffer can't be parsed.
        return when (buf.getInt()) {
            1 -> LoginState.Loading(
                FfiConverterTypeLoginAction.read(buf),
            )

            2 -> LoginState.OnOrganizationLoaded(
                FfiConverterTypeOrganization.read(buf),
            )

            3 -> LoginState.OnCredentialsLoaded(
                FfiConverterTypeCredentials.read(buf),
            )

            4 -> LoginState.OnAuthenticate(
                FfiConverterString.read(buf),
            )

            5 -> LoginState.OnApplicationLoaded(
                FfiConverterTypeApplication.read(buf),
            )

            // domain is read before token, the same order write emits them. Both are strings, so a
            // mismatch would swap them without any error.
            6 -> LoginState.OnLoggedIn(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )

            // Success carries no fields, so only the 4-byte tag is consumed.
            7 -> LoginState.Success
            8 -> LoginState.Failure(
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LoginState): Int {
        // The 4 covers the tag. For example, Success totals 4 bytes, and OnLoggedIn totals 4 plus
        // the sizes of both strings.
        return 4 + when (value) {
            is LoginState.Loading -> (
                FfiConverterTypeLoginAction.allocationSize(value.action)
                )

            is LoginState.OnOrganizationLoaded -> (
                FfiConverterTypeOrganization.allocationSize(value.organization)
                )

            is LoginState.OnCredentialsLoaded -> (
                FfiConverterTypeCredentials.allocationSize(value.credentials)
                )

            is LoginState.OnAuthenticate -> (
                FfiConverterString.allocationSize(value.exceedToken)
                )

            is LoginState.OnApplicationLoaded -> (
                FfiConverterTypeApplication.allocationSize(value.application)
                )

            is LoginState.OnLoggedIn -> (
                FfiConverterString.allocationSize(value.domain) +
                FfiConverterString.allocationSize(value.token)
                )

            is LoginState.Success -> 0
            is LoginState.Failure -> (
                FfiConverterString.allocationSize(value.message)
                )
        }
    }

    override fun write(value: LoginState, buf: ByteBuffer) {
        // The trailing let makes this when an expression, so the compiler rejects it unless every
        // LoginState variant has a branch.
        when (value) {
            is LoginState.Loading -> {
                buf.putInt(1)
                FfiConverterTypeLoginAction.write(value.action, buf)
                Unit
            }

            is LoginState.OnOrganizationLoaded -> {
                buf.putInt(2)
                FfiConverterTypeOrganization.write(value.organization, buf)
                Unit
            }

            is LoginState.OnCredentialsLoaded -> {
                buf.putInt(3)
                FfiConverterTypeCredentials.write(value.credentials, buf)
                Unit
            }

            is LoginState.OnAuthenticate -> {
                buf.putInt(4)
                FfiConverterString.write(value.exceedToken, buf)
                Unit
            }

            is LoginState.OnApplicationLoaded -> {
                buf.putInt(5)
                FfiConverterTypeApplication.write(value.application, buf)
                Unit
            }

            is LoginState.OnLoggedIn -> {
                buf.putInt(6)
                FfiConverterString.write(value.domain, buf)
                FfiConverterString.write(value.token, buf)
                Unit
            }

            is LoginState.Success -> {
                buf.putInt(7)
                Unit
            }

            is LoginState.Failure -> {
                buf.putInt(8)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }.let { }
    }
}
