/*
 * Keeps the notifications array as a raw Gson JsonArray.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class NotificationResponse(val notifications: JsonArray?)
