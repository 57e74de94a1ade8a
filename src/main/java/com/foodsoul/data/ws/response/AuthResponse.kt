/*
 * Carries a session string and field errors, each null when its key is absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError

data class AuthResponse(val session: String?, val errors: List<FieldError>?)
