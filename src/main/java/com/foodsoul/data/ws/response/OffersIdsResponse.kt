/*
 * Lists integer ids from the ids key, null when absent.
 */
package com.foodsoul.data.ws.response

data class OffersIdsResponse(val ids: List<Int>?)
