/*
 * Holds only field errors, null when the errors key is absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError

data class SendFeedBackResponse(val errors: List<FieldError>?)
