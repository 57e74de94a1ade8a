/*
 * Holds a time read from Unix seconds, e.g. 1700000000, as a Date.
 */
package com.foodsoul.data.ws.response

import java.util.Date

data class TimeResponse(val time: Date?)
