/*
 * One social link: the network name, taken from a JSON key, and its URL.
 */
package com.foodsoul.data.dto.about

data class SocialNetwork(val name: String, val url: String)
