/*
 * Wraps the addresses list, which is null when the key is absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.address.Address

data class AddressesResponse(val addresses: List<Address>?)
