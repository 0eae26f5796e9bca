/*
 * Encodes Settings into a ByteBuffer and decodes it back as an unsigned id, two strings, two lists
 * of screens, three more strings and a list of feature strings. The screen lists go through
 * FfiConverterSequenceTypeScreen, which relies on each screen's converter, so a change to the
 * Screen layout changes this layout too.
 */
package com.teldelor.core

import java.nio.ByteBuffer

public object FfiConverterTypeSettings : FfiConverterRustBuffer<Settings> {
    /**
     * Both screen lists use the same converter, so swapping those two reads would not fail at
     * runtime. It would instead put the screens into more and the other way round.
     */
    override fun read(buf: ByteBuffer): Settings {
        return Settings(
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeScreen.read(buf),
            FfiConverterSequenceTypeScreen.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: Settings) = (
            FfiConverterUInt.allocationSize(value.id) +
                    FfiConverterString.allocationSize(value.username) +
                    FfiConverterString.allocationSize(value.locale) +
                    FfiConverterSequenceTypeScreen.allocationSize(value.screens) +
                    FfiConverterSequenceTypeScreen.allocationSize(value.more) +
                    FfiConverterString.allocationSize(value.apiV3Token) +
                    FfiConverterString.allocationSize(value.apiV3TokenExpiresAt) +
                    FfiConverterString.allocationSize(value.postLoginLocation) +
                    FfiConverterSequenceString.allocationSize(value.features)
            )

    /**
     * Field order here mirrors read and allocationSize, so adding or moving a field means changing
     * all three in step.
     */
    override fun write(value: Settings, buf: ByteBuffer) {
        FfiConverterUInt.write(value.id, buf)
        FfiConverterString.write(value.username, buf)
        FfiConverterString.write(value.locale, buf)
        FfiConverterSequenceTypeScreen.write(value.screens, buf)
        FfiConverterSequenceTypeScreen.write(value.more, buf)
        FfiConverterString.write(value.apiV3Token, buf)
        FfiConverterString.write(value.apiV3TokenExpiresAt, buf)
        FfiConverterString.write(value.postLoginLocation, buf)
        FfiConverterSequenceString.write(value.features, buf)
    }
}
