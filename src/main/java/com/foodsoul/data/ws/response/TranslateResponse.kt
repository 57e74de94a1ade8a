/*
 * Maps keys to translated strings, null when the answer has none.
 */
package com.foodsoul.data.ws.response

data class TranslateResponse(val translations: Map<String, String>?)
