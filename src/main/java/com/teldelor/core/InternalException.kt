/*
 * Exception type that carries only a message, with no cause or extra fields.
 */
package com.teldelor.core

class InternalException(message: String) : kotlin.Exception(message)
