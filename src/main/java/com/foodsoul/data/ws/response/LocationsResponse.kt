/*
 * Keeps the locations array as raw JSON, null when absent.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class LocationsResponse(val locations: JsonArray?)
