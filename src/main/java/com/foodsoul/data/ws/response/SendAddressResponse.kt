/*
 * Carries an address and field errors, each null when its key is absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.FieldError
import com.foodsoul.data.dto.address.Address

data class SendAddressResponse(val address: Address?, val errors: List<FieldError>?)
