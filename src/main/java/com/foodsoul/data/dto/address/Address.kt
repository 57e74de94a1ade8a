/*
 * A client address; id and apartment default to null and may be left out.
 */
package com.foodsoul.data.dto.address

data class Address(val id: Int? = null, val street: String, val house: String, val apartment: String? = null)
