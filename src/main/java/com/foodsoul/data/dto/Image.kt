/*
 * Wraps an image URL, which is never empty when ImageSerializer builds it.
 */
package com.foodsoul.data.dto

data class Image(val url: String)
