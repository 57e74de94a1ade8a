/*
 * Keeps the messages array as raw, unmapped JSON.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class GetChatResponse(val messages: JsonArray?)
