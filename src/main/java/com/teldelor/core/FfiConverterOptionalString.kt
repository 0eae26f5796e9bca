/*
 * Lets a nullable string cross the boundary, handing the present case to FfiConverterString.
 */
package com.teldelor.core

import java.nio.ByteBuffer

// One byte, 0 for none or 1 followed by the string.
public object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // Any tag other than 0 reads as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): Int {
        // So null costs one byte, and a string costs one more than FfiConverterString needs for
        // it.
        if (value == null) {
            return 1
        } else {
            return 1 + FfiConverterString.allocationSize(value)
        }
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
