package com.teldelor.core

import java.nio.ByteBuffer

/**
 * Serializes LauncherAction as a 4-byte variant tag followed by the variant's fields in order.
 */
public object FfiConverterTypeLauncherAction: FfiConverterRustBuffer<LauncherAction> {
    override fun read(buf: ByteBuffer): LauncherAction {
        // Tags are 1-based and must match the ones write emits. An unknown tag throws rather than
        // falling back to some variant.
        return when(buf.getInt()) {
            1 -> LauncherAction.GetCurrentSession
            2 -> LauncherAction.ParseUrl(
            FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the bytes write produces. For example, GetCurrentSession is exactly 4.
     */
    override fun allocationSize(value: LauncherAction): Int {
        return when(value) {
            is LauncherAction.GetCurrentSession -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
            )
            is LauncherAction.ParseUrl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4
                + FfiConverterString.allocationSize(value.url)
            )
        }
    }

    override fun write(value: LauncherAction, buf: ByteBuffer) {
        when(value) {
            is LauncherAction.GetCurrentSession -> {
                buf.putInt(1)
                Unit
            }
            is LauncherAction.ParseUrl -> {
                buf.putInt(2)
                FfiConverterString.write(value.url, buf)
                Unit
            }
        }
    }
}
