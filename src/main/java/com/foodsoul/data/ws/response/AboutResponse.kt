/*
 * The about answer: text, weekly hours, social links and image. work_time and social_networks are
 * read from snake_case keys, and each field is null when absent.
 */
package com.foodsoul.data.ws.response

import com.foodsoul.data.dto.Image
import com.foodsoul.data.dto.about.AboutWorkTime
import com.foodsoul.data.dto.about.SocialNetwork

import com.google.gson.annotations.SerializedName

data class AboutResponse(
    val text: String?,
    @SerializedName("work_time") val workTime: AboutWorkTime?,
    @SerializedName("social_networks") val socialNetworks: List<SocialNetwork>?,
    val image: Image?
)
