/*
 * Implements JsonConverter with Gson, mapping between JSON text and objects by their Java class.
 */
package com.teldelor.auth.refactor.services.json

import com.google.gson.Gson
import kotlin.reflect.KClass

object GsonJsonConverter: JsonConverter {

    override fun <T : Any> fromJson(content: String, clazz: KClass<T>): T {
        // A new Gson instance is built on every call.
        return Gson().fromJson(content, clazz.java)
    }

    override fun toJson(content: Any): String {
        return Gson().toJson(content)
    }
}
