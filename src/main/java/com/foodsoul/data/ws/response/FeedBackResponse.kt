/*
 * Keeps the feedback array as a raw Gson JsonArray.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class FeedBackResponse(val feedback: JsonArray?)
