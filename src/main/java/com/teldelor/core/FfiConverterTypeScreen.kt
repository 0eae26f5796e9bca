/*
 * Serializes a Screen into a ByteBuffer and back, field after field. Each field goes to its own
 * converter, and the nested menu goes to FfiConverterTypeMenu. The stream marks where a field ends
 * only through what each converter writes, so read must consume fields in exactly the order write
 * emits them.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeScreen : FfiConverterRustBuffer<Screen> {
    /**
     * Constructor arguments are positional, so the order of reads here must match the parameter
     * order of Screen.
     */
    override fun read(buf: ByteBuffer): Screen {
        return Screen(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeMenu.read(buf),
        )
    }

    override fun allocationSize(value: Screen) = (
            FfiConverterString.allocationSize(value.id) +
                    FfiConverterString.allocationSize(value.icon) +
                    FfiConverterBoolean.allocationSize(value.isSearchable) +
                    FfiConverterString.allocationSize(value.localizedText) +
                    FfiConverterString.allocationSize(value.text) +
                    FfiConverterString.allocationSize(value.url) +
                    FfiConverterTypeMenu.allocationSize(value.menu)
            )

    override fun write(value: Screen, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.icon, buf)
        FfiConverterBoolean.write(value.isSearchable, buf)
        FfiConverterString.write(value.localizedText, buf)
        FfiConverterString.write(value.text, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterTypeMenu.write(value.menu, buf)
    }
}
