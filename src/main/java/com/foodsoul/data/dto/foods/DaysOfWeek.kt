package com.foodsoul.data.dto.foods

/** Day numbers, 1 (Monday) to 7. */
data class DaysOfWeek(val days: Set<Int>)
