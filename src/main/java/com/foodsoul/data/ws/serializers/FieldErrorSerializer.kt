/*
 * Turns an error object with one key into a FieldError.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.FieldError

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"phone": "Wrong number"} or {"phone": ["a", "b"]}. */
class FieldErrorSerializer : JsonDeserializer<FieldError> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FieldError {
        // Only the first entry is read: later keys are ignored, and an empty object makes first()
        // throw.
        val (field, messages) = json.asJsonObject.entrySet().first()
        // An array is mapped element by element to strings, while a single string becomes a
        // one-item list.
        return FieldError(
            field,
            if (messages.isJsonArray) messages.asJsonArray.map { it.asString } else listOf(messages.asString)
        )
    }
}
