/*
 * Turns an object of day keys into AboutWorkTime, with one TimePeriod or null per day.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.about.AboutWorkTime
import com.foodsoul.data.dto.delivery.TimePeriod

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"1": "10:00-22:00", "7": false}; false is a closed day. */
class AboutWorkTimeWeekSerializer : JsonDeserializer<AboutWorkTime> {
    /**
     * Each key goes through toInt, so "1" becomes 1 and a non-numeric key throws; keys are not
     * checked against 1..7.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AboutWorkTime =
        AboutWorkTime(json.asJsonObject.entrySet().associate { (day, period) ->
            day.toInt() to
                if (period.isJsonPrimitive && period.asJsonPrimitive.isString) {
                    // The value is parsed through the context, so the Gson's own TimePeriod
                    // adapter splits the string.
                    context.deserialize<TimePeriod>(period, TimePeriod::class.java)
                } else {
                    // Anything that is not a string, false included, leaves the day null.
                    null
                }
        })
}
