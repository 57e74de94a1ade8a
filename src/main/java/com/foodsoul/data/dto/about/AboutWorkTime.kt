package com.foodsoul.data.dto.about

import com.foodsoul.data.dto.delivery.TimePeriod

/** One period per day, 1 (Monday) to 7; null on a closed day. */
data class AboutWorkTime(val days: Map<Int, TimePeriod?>)
