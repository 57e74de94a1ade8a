/*
 * Lists integer ids from the items key, null when absent.
 */
package com.foodsoul.data.ws.response

data class FavoriteResponse(val items: List<Int>?)
