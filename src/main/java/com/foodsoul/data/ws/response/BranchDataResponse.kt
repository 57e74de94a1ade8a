/*
 * Pairs a branch with its weekly hours, read from work_time; either may be null.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.Branch
import com.foodsoul.data.dto.delivery.WorkTime

import com.google.gson.annotations.SerializedName

data class BranchDataResponse(
    val branch: Branch?,
    @SerializedName("work_time") val workTime: WorkTime?
)
