/*
 * Encodes the single-variant VideosBrowseAction as a four-byte integer tag: Load is written as 1,
 * and read throws RuntimeException on any other tag.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeVideosBrowseAction : FfiConverterRustBuffer<VideosBrowseAction> {
    override fun read(buf: ByteBuffer) = when(buf.getInt()) {
        1 -> VideosBrowseAction.Load
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    /**
     * Load carries no fields, so its size is only the tag.
     */
    override fun allocationSize(value: VideosBrowseAction) = when(value) {
        is VideosBrowseAction.Load -> 4
    }

    override fun write(value: VideosBrowseAction, buf: ByteBuffer) {
        when(value) {
            is VideosBrowseAction.Load -> {
                buf.putInt(1)
            }
        }
    }
    
}
