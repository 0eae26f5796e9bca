package com.teldelor.core

import com.sun.jna.IntegerType
import com.sun.jna.Native

// The native size_t: 8 bytes on 64-bit platforms, unsigned.
class USize(value: Long = 0) : IntegerType(Native.SIZE_T_SIZE, value, true) {
    override fun toByte() = toInt().toByte()

    override fun toChar() = toInt().toChar()

    override fun toShort() = toInt().toShort()
}
