/*
 * Parses a comma-separated list of days into DaysOfWeek.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.foods.DaysOfWeek

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads "1,3,5"; "" is no days. */
class DaysOfWeekSerializer : JsonDeserializer<DaysOfWeek> {
    /**
     * Blank pieces are dropped, so "" gives no days and "1,,3" gives {1, 3}. Pieces are trimmed,
     * and the set collapses duplicates.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DaysOfWeek =
        DaysOfWeek(json.asString.split(",").filter { it.isNotBlank() }.map { it.trim().toInt() }.toSet())
}
