package com.teldelor.core

import java.nio.ByteBuffer

/**
 * Uses the same tag-then-fields layout as LauncherAction. Tags 1 to 5 must stay identical across
 * read, allocationSize and write.
 */
public object FfiConverterTypeLauncherState: FfiConverterRustBuffer<LauncherState> {
    override fun read(buf: ByteBuffer): LauncherState {
        return when(buf.getInt()) {
            // Loading nests a whole LauncherAction, so its bytes are this tag, then that
            // converter's own tag and fields.
            1 -> LauncherState.Loading(
            FfiConverterTypeLauncherAction.read(buf),
            )
            2 -> LauncherState.OnAuthenticated(
            FfiConverterTypeSession.read(buf),
            )
            3 -> LauncherState.OnParsedUrl(
            FfiConverterMapStringOptionalString.read(buf),
            )
            // OnAuthenticationRequired carries no fields, so only the 4-byte tag is consumed.
            4 -> LauncherState.OnAuthenticationRequired
            5 -> LauncherState.OnError(
            FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch mirrors write. Undercounting here leaves the buffer too small for the nested
     * writes that follow the tag.
     */
    override fun allocationSize(value: LauncherState): Int {
        return when(value) {
            is LauncherState.Loading -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterTypeLauncherAction.allocationSize(value.action)
            )
            is LauncherState.OnAuthenticated -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterTypeSession.allocationSize(value.session)
            )
            is LauncherState.OnParsedUrl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterMapStringOptionalString.allocationSize(value.urlParts)
            )
            is LauncherState.OnAuthenticationRequired -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
            )
            is LauncherState.OnError -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.message)
            )
        }
    }

    override fun write(value: LauncherState, buf: ByteBuffer) {
        when(value) {
            is LauncherState.Loading -> {
                buf.putInt(1)
                FfiConverterTypeLauncherAction.write(value.action, buf)
                Unit
            }
            is LauncherState.OnAuthenticated -> {
                buf.putInt(2)
                FfiConverterTypeSession.write(value.session, buf)
                Unit
            }
            is LauncherState.OnParsedUrl -> {
                // The map's byte layout, including its optional values, is decided entirely by
                // FfiConverterMapStringOptionalString.
                buf.putInt(3)
                FfiConverterMapStringOptionalString.write(value.urlParts, buf)
                Unit
            }
            is LauncherState.OnAuthenticationRequired -> {
                buf.putInt(4)
                Unit
            }
            is LauncherState.OnError -> {
                buf.putInt(5)
                FfiConverterString.write(value.message, buf)
                Unit
            }
        }
    }
}
