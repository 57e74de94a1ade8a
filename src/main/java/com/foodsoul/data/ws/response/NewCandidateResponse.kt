/*
 * Holds only field errors, null when the errors key is absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError

data class NewCandidateResponse(val errors: List<FieldError>?)
