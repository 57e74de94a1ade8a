/*
 * Keeps the offer object as raw JSON rather than a typed model.
 */
package com.foodsoul.data.ws.response

import com.google.gson.JsonObject

data class GetPromoOfferResponse(val offer: JsonObject?)
