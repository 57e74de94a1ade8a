/*
 * Holds a bonus amount as a Double, null when absent.
 */
package com.foodsoul.data.ws.response

data class ClientBonusesResponse(val bonuses: Double?)
