/*
 * Maps string keys to status strings, keeping both sides as text.
 */
package com.foodsoul.data.ws.response

data class MessageStatusesResponse(val statuses: Map<String, String>?)
