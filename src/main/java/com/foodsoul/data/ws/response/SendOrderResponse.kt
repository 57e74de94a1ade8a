/*
 * Carries the order_id key as orderId and any field errors, both nullable.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError

import com.google.gson.annotations.SerializedName

data class SendOrderResponse(
    @SerializedName("order_id") val orderId: Int?,
    val errors: List<FieldError>?
)
