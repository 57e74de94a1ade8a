/*
 * Reads each personal field's mode number into PersonalFields.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.PersonalFields

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"name": 2, "email": 1, "birthday": 0}; [] is no fields. */
class PersonalFieldsSerializer : JsonDeserializer<PersonalFields> {
    /**
     * An object maps each name to its mode through asInt. Any non-object, such as [], yields an
     * empty map rather than null, so this adapter never returns a null PersonalFields.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PersonalFields =
        PersonalFields(
            if (json.isJsonObject) json.asJsonObject.entrySet().associate { (name, mode) -> name to mode.asInt } else emptyMap()
        )
}
