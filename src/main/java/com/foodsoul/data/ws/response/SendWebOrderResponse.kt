/*
 * Carries a url and a status string, both kept as text.
 */
package com.foodsoul.data.ws.response

data class SendWebOrderResponse(val url: String?, val status: String?)
