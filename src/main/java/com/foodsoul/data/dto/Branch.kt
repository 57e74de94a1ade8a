/*
 * A branch: a numeric id plus a nullable subdomain, language and string map land.
 */
package com.foodsoul.data.dto

data class Branch(
    val id: Int,
    val subdomain: String?,
    val language: String?,
    val land: Map<String, String>?
)
