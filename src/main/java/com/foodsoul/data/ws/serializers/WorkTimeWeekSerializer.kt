/*
 * Reads a week object into WorkTime, with a list of periods for each numeric day key.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.delivery.TimePeriod
import com.foodsoul.data.dto.delivery.WorkTime

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"1": ["10:00-14:00", "15:00-22:00"], "7": false}; false is a day without periods. */
class WorkTimeWeekSerializer : JsonDeserializer<WorkTime> {
    /**
     * Day keys go through toInt, so a non-numeric key throws.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WorkTime =
        WorkTime(json.asJsonObject.entrySet().associate { (day, periods) ->
            day.toInt() to
                if (periods.isJsonArray) {
                    // Each period goes through the context, so the Gson's TimePeriod adapter
                    // parses it.
                    periods.asJsonArray.map { context.deserialize<TimePeriod>(it, TimePeriod::class.java) }
                } else {
                    // false, or any other non-array, gives an empty list rather than the null day
                    // AboutWorkTimeWeekSerializer gives.
                    emptyList()
                }
        })
}
