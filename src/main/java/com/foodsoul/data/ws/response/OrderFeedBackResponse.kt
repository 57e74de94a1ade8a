/*
 * Keeps the orders array as raw JSON, unparsed.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class OrderFeedBackResponse(val orders: JsonArray?)
