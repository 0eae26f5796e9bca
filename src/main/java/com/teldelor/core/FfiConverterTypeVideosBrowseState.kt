package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeVideosBrowseState : FfiConverterRustBuffer<VideosBrowseState> {
    /**
     * A 4-byte tag picks the variant (1 Loading, 2 Loaded, 3 Failure) and that variant's fields
     * follow it. Unknown tags throw.
     */
    override fun read(buf: ByteBuffer) = when(buf.getInt()) {
        1 -> VideosBrowseState.Loading(
            FfiConverterTypeVideosBrowseAction.read(buf),
            )
        2 -> VideosBrowseState.Loaded(
            FfiConverterTypeVideosBrowse.read(buf),
            )
        3 -> VideosBrowseState.Failure(
            FfiConverterString.read(buf),
            )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Sizes are exact per variant. For example, Loading with action Load takes 4 + 4 = 8 bytes.
     */
    override fun allocationSize(value: VideosBrowseState) = when(value) {
        is VideosBrowseState.Loading -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeVideosBrowseAction.allocationSize(value.`action`)
            )
        }
        is VideosBrowseState.Loaded -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterTypeVideosBrowse.allocationSize(value.`videos`)
            )
        }
        is VideosBrowseState.Failure -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4
                + FfiConverterString.allocationSize(value.`message`)
            )
        }
    }

    override fun write(value: VideosBrowseState, buf: ByteBuffer) {
        // Each branch writes its tag before its field so that read can dispatch on the tag first.
        // Tags must stay in step with read.
        when(value) {
            is VideosBrowseState.Loading -> {
                buf.putInt(1)
                FfiConverterTypeVideosBrowseAction.write(value.`action`, buf)
                Unit
            }
            is VideosBrowseState.Loaded -> {
                buf.putInt(2)
                FfiConverterTypeVideosBrowse.write(value.`videos`, buf)
                Unit
            }
            is VideosBrowseState.Failure -> {
                buf.putInt(3)
                FfiConverterString.write(value.`message`, buf)
                Unit
            }
        }
    }
}
