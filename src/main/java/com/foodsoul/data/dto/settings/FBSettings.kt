/*
 * The parsed fb_settings: an app id and whether the feature is enabled.
 */
package com.foodsoul.data.dto.settings

data class FBSettings(val appId: String, val enabled: Boolean)
