/*
 * One period as two unparsed strings, e.g. from "10:00" to "22:00".
 */
package com.foodsoul.data.dto.delivery

data class TimePeriod(val from: String, val to: String)
