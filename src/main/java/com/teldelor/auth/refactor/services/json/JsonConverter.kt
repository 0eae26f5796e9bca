/*
 * Converts objects to JSON text and back by their class.
 */
package com.teldelor.auth.refactor.services.json

import kotlin.reflect.KClass

interface JsonConverter {
    fun <T : Any> fromJson(content: String, clazz: KClass<T>): T
    fun toJson(content: Any): String
}
