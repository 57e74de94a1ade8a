/*
 * Checks how ApiClient.api encodes requests to ShopServer. Data objects and JsonObjects go out as
 * application/json, multipart parts keep their names, a null part is dropped, and a POST with no
 * body parameter sends an empty body. setUp resets the branch and prefs, then calls reset().
 */
package app.network

import com.foodsoul.data.dto.Branch
import com.foodsoul.data.dto.address.Address

import com.google.gson.JsonObject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test

import storage.AppPrefs
import storage.BranchState

class EndpointsTest {
    @Before
    fun setUp() {
        AppPrefs.isDevMode = false
        AppPrefs.saveAccountId(null)
        BranchState.select(Branch(7, "main", null, null), delivery = true)
        ApiClient.reset()
    }

    /**
     * Wraps a string as a text/plain part body.
     */
    private fun text(value: String) = RequestBody.create(MediaType.get("text/plain"), value)

    @Test
    fun bodyObjectsAreSentAsPlainJson() {
        ApiClient.api.sendAddress("send", Address(street = "Main", house = "1")).execute()

        val request = ShopServer.takeRequest()
        assertEquals("/api/shop/v30/client/address/?action=send", request.path)
        assertEquals("application/json", request.getHeader("Content-Type"))
        // The null id and apartment are left out of the JSON, not sent as null.
        assertEquals("""{"street":"Main","house":"1"}""", request.body.readUtf8())

        val signIn = JsonObject().apply { addProperty("session", "s1") }
        // The answer parses to a session of "s1", the value that was posted.
        assertEquals("s1", ApiClient.api.signIn("login", signIn).execute().body()!!.session)
        assertEquals("application/json", ShopServer.takeRequest().getHeader("Content-Type"))
    }

    @Test
    fun multipartSendsNamedPartsAndOnlyAGivenPhoto() {
        // Thirteen text parts plus a null photo.
        val fields = List(13) { text("v$it") }
        ApiClient.api.sendNewCandidate(
            fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6],
            fields[7], fields[8], fields[9], fields[10], fields[11], fields[12], null
        ).execute()
        val candidate = ShopServer.takeRequest().body.readUtf8()
        // Part names come from the endpoint, e.g. phone[format_id].
        assertTrue(candidate.contains("name=\"phone[format_id]\""))
        // Counting Content-Disposition headers gives exactly 13 parts, so the null photo adds no
        // part and no filename.
        assertEquals(13, candidate.split("Content-Disposition").size - 1)
        assertFalse(candidate.contains("filename"))

        val photo = MultipartBody.Part.createFormData(
            "photo", "a.png", RequestBody.create(MediaType.get("image/png"), "PNGDATA")
        )
        ApiClient.api.sendFeedbackWithPhoto(text("Tasty"), text("1"), text("12"), photo).execute()
        val feedback = ShopServer.takeRequest().body.readUtf8()
        // A given photo goes out as a file part carrying its filename and bytes.
        assertTrue(feedback.contains("form-data; name=\"photo\"; filename=\"a.png\""))
        assertTrue(feedback.contains("PNGDATA"))
    }

    @Test
    fun postWithoutBodySendsAnEmptyOne() {
        ApiClient.api.deleteNotificationReminder().execute()

        val request = ShopServer.takeRequest()
        assertEquals("POST /api/shop/v30/firm/notification_cart/?action=reminder_delete HTTP/1.1", request.requestLine)
        // The POST still has a request line and sends a zero-length body.
        assertEquals(0, request.bodySize)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startShop() = ShopServer.start()
    }
}
