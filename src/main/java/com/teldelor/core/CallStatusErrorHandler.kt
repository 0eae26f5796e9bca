/*
 * Turns an error carried in a RustBuffer.ByValue into a value of type E.
 */
package com.teldelor.core

interface CallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}
