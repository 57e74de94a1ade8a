/*
 * A latitude and longitude pair as Doubles, each null when absent.
 */
package com.foodsoul.data.ws.response

data class OrderLocationResponse(val latitude: Double?, val longitude: Double?)
