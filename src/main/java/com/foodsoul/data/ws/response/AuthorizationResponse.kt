/*
 * Wraps a single token string, which is null when the answer has none.
 */
package com.foodsoul.data.ws.response

data class AuthorizationResponse(val token: String?)
