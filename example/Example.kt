/*
 * Runs a few calls through ApiClient against ShopServer and prints what each side saw. It first
 * stores prefs, a session and a branch, then rebuilds the clients with reset(). For each call it
 * prints the parsed answer, followed by the request ShopServer recorded for it.
 */
import app.network.ApiClient

import com.foodsoul.data.dto.Branch

import com.google.gson.JsonParser

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import storage.AppPrefs
import storage.BranchState
import storage.SessionStore

/** Calls a few endpoints against the stand-in server and prints what each side saw. */
fun main() {
    ShopServer.start()
    AppPrefs.isDevMode = false
    AppPrefs.saveAccountId("42")
    SessionStore.saveSession("example-session")
    BranchState.select(Branch(7, "downtown", "RU", mapOf("language" to "UK")), delivery = true)
    // reset() runs only after the prefs and the branch are set, the same order every test keeps.
    ApiClient.reset()

    // Takes the recorded request right after each call, so answers and requests print in matching
    // pairs.
    fun show(answer: Any?) {
        println(answer)
        val request = ShopServer.takeRequest()
        println("  ${request.method} ${request.getHeader("Host")}${request.path}")
        request.headers.names().forEach { println("  $it: ${request.getHeader(it)}") }
    }

    val settings = JsonParser().parse("""{"fb_settings": {"app_id": "123", "enabled": 1}, "personal_fields": []}""")
    // apiFromSettings is the client the tests show sending the build's chain rather than the
    // stored one.
    show(ApiClient.apiFromSettings.getSettings(settings.asJsonObject).execute().body())
    val about = JsonParser().parse(
        """{"text": "Hi", "work_time": {"1": "10:00-22:00", "7": false}, "image": false,
            "social_networks": [{"instagram": "https://example.org/shop"}]}"""
    )
    // In this body, "7": false is a closed day, and image false means no image.
    show(ApiClient.api.getAbout(about.asJsonObject).execute().body())
    show(ApiClient.api.getGeocodingProtocol().execute().body())
    val image = RequestBody.create(MediaType.get("image/png"), byteArrayOf(1, 2, 3))
    show(
        ApiClient.api.sendChatImage(
            RequestBody.create(MediaType.get("text/plain"), "photo"),
            MultipartBody.Part.createFormData("image", "a.png", image)
        ).execute().body()
    )
    ShopServer.shutdown()
}
