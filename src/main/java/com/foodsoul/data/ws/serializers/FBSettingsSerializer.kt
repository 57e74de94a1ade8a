/*
 * Reads fb_settings into FBSettings, or null when they are not an object.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.settings.FBSettings

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"app_id": "123", "enabled": 1}; [] or false is no settings. */
class FBSettingsSerializer : JsonDeserializer<FBSettings> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FBSettings? {
        // Returning null makes Gson yield null for this value, which is how [] or false become no
        // settings.
        if (!json.isJsonObject) return null
        val settings = json.asJsonObject
        // Both keys must be present. enabled is true for any nonzero number, e.g. 2, and false
        // only for 0.
        return FBSettings(settings["app_id"].asString, settings["enabled"].asInt != 0)
    }
}
