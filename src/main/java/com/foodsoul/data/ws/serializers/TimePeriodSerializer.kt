/*
 * Splits a "from-to" string into a TimePeriod.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.delivery.TimePeriod

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads "10:00-22:00". */
class TimePeriodSerializer : JsonDeserializer<TimePeriod> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimePeriod {
        // With limit = 2 the split happens at the first dash only, so "a-b-c" gives "a" and "b-c".
        // A string without a dash has no second part, and the destructuring throws.
        val (from, to) = json.asString.split("-", limit = 2)
        return TimePeriod(from, to)
    }
}
