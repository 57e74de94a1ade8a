/*
 * Keeps the documents array as raw, unmapped JSON.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonArray

data class DocumentsResponse(val documents: JsonArray?)
