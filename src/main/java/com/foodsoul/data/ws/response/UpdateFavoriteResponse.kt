/*
 * Lists integer item ids from the items key, null when absent.
 */
package com.foodsoul.data.ws.response

data class UpdateFavoriteResponse(val items: List<Int>?)
