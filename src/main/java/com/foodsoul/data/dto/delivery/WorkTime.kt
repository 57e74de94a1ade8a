package com.foodsoul.data.dto.delivery

/** Periods per day, 1 (Monday) to 7. */
data class WorkTime(val days: Map<Int, List<TimePeriod>>)
