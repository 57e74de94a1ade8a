package com.foodsoul.data.ws.response

/**
 * Wraps a success flag, null when the key is absent.
 */
data class UnregisterAppResponse(val success: Boolean?)
