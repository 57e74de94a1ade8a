/*
 * One validation error: the field name and the list of its messages.
 */
package com.foodsoul.data.dto

data class FieldError(val field: String, val messages: List<String>)
