/*
 * Keeps the client object as raw JSON alongside any field errors.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError

import com.google.gson.JsonObject

data class ClientResponse(val client: JsonObject?, val errors: List<FieldError>?)
