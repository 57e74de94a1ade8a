package com.foodsoul.data.dto

/** Each field's mode: 0 hidden, 1 shown, 2 required. */
data class PersonalFields(val fields: Map<String, Int>)
