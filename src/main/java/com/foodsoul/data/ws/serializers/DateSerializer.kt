/*
 * Converts a count of Unix seconds into a java.util.Date.
 */
package com.foodsoul.data.ws.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

/** Reads a number of Unix seconds. */
class DateSerializer : JsonDeserializer<Date> {
    /**
     * Multiplies by 1000 to get milliseconds: 1700000000 becomes Date(1_700_000_000_000).
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
        Date(json.asLong * 1000)
}
