/*
 * Turns a JSON screen into a Screen in two passes. First, a plain Gson fills the ordinary fields.
 * Then the items array inside a context_menu object is read into optionsMenuItems as core MenuItem
 * values through the calling context, so the outer Gson's registered adapters apply to those
 * items.
 */
package com.teldelor.exceed.data.remote.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.teldelor.core.MenuItem as ContextMenuItem
import com.teldelor.exceed.data.model.Screen
import com.teldelor.exceed.data.remote.ExceedApi
import java.lang.reflect.Type

class ScreenDeserializer : JsonDeserializer<Screen> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Screen {
        // A fresh Gson without the Screen adapter is used, so this call does not re-enter
        // deserialize and recurse.
        val screen = ExceedApi.Creator.newGsonBuilder().create().fromJson(json, Screen::class.java)
        with(json.asJsonObject) {

            // The items of a context_menu object are deserialized separately into the options menu.
            if (this.has("context_menu") &&
                this.get("context_menu").isJsonObject
            ) {

                // context_menu must hold an items array here; if that key is missing, this step
                // fails.
                val optionsMenuItems = with(this.get("context_menu").asJsonObject) {
                    this["items"].asJsonArray
                }


                // A TypeToken keeps the generic element type that a plain class literal would
                // lose.
                val listType = object : TypeToken<MutableList<ContextMenuItem>>() {}.type

                screen.optionsMenuItems =
                    context.deserialize(optionsMenuItems, listType) as MutableList<ContextMenuItem>
            }
        }

        return screen
    }
}
