/*
 * Reads an object with one key into a SocialNetwork.
 */
package com.foodsoul.data.ws.serializers

import com.foodsoul.data.dto.about.SocialNetwork

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/** Reads {"instagram": "https://…"}. */
class SocialNetworkSerializer : JsonDeserializer<SocialNetwork> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SocialNetwork {
        // The key becomes the network name and its value the URL. Only the first entry counts, and
        // an empty object makes first() throw.
        val (name, url) = json.asJsonObject.entrySet().first()
        return SocialNetwork(name, url.asString)
    }
}
