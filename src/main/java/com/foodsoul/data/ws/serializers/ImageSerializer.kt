/*
 * Maps an image value to an Image, or to null when there is no usable URL.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.Image

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads "https://…/a.png"; false or "" is no image. */
class ImageSerializer : JsonDeserializer<Image> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Image? =
        if (json.isJsonPrimitive && json.asJsonPrimitive.isString && json.asString.isNotEmpty()) {
            // Only a non-empty string reaches this branch.
            Image(json.asString)
        } else {
            // Numbers, booleans, objects, arrays and "" all land here, so Gson reads them as no
            // image.
            null
        }
}
