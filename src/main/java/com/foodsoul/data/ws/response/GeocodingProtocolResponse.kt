/*
 * Wraps one protocol string, null when absent.
 */
package com.foodsoul.data.ws.response

data class GeocodingProtocolResponse(val protocol: String?)
