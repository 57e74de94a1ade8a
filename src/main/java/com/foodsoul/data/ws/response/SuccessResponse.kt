/*
 * A bare success flag, nullable so that a missing key stays distinct from false.
 */
package com.foodsoul.data.ws.response

data class SuccessResponse(val success: Boolean?)
