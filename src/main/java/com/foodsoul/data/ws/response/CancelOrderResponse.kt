/*
 * A success flag that is null, not false, when the key is absent.
 */
package com.foodsoul.data.ws.response

data class CancelOrderResponse(val success: Boolean?)
