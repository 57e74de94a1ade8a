/*
 * The settings answer. With createGson's adapters, fb_settings sent as [] or false becomes null,
 * and personal_fields [] becomes an empty PersonalFields.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.PersonalFields
import com.foodsoul.data.dto.settings.FBSettings

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("fb_settings") val fbSettings: FBSettings?,
    @SerializedName("personal_fields") val personalFields: PersonalFields?
)
