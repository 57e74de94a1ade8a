/*
 * A nullable success flag; a missing key reads as null, not false.
 */
package com.foodsoul.data.ws.response

data class SendStaticResponse(val success: Boolean?)
