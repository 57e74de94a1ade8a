/*
 * Drives ApiClient against two servers: ShopServer, which receives every shop call, and a per-test
 * MockWebServer for other hosts and the fallback URL. Each test sets prefs, branch and locale,
 * calls ApiClient.reset(), makes a call and checks the recorded request's host, query, headers,
 * signature and body. Because AppPrefs persists across runs, setUp overwrites every value that a
 * test changes.
 */
package app.network

import com.foodsoul.data.dto.Branch

import com.google.gson.JsonParser

import java.security.MessageDigest
import java.util.Date
import java.util.Locale

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test

import storage.AppPrefs
import storage.BranchState
import storage.SessionStore

class ApiClientTest {
    /**
     * As a JUnit rule, the MockWebServer starts before each test and shuts down after it, so its
     * URL changes from test to test.
     */
    @get:Rule
    val plain = MockWebServer()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        AppPrefs.isDevMode = false
        // Rewritten every test because plain's URL changes; the fallback test expects its retried
        // request at this /fallback path.
        AppPrefs.saveBaseUrl(plain.url("/fallback").toString())
        // Stored chain 9 is what the api client sends as Chain, and it feeds the expected
        // signature.
        AppPrefs.saveChainId("9")
        // Cleared because prefs outlive the test, and a leftover value would add an Account
        // header.
        AppPrefs.saveAccountId(null)
        BranchState.select(Branch(7, "main", null, null), delivery = true)
        ApiClient.reset()
    }

    private fun json(text: String) = JsonParser().parse(text).asJsonObject

    /** Makes a shop call through ApiClient.api and returns what the stand-in received. */
    private fun shopRequest(): RecordedRequest {
        // Any shop call works here; its answer is ignored.
        ApiClient.api.getFavoriteItems().execute()
        return ShopServer.takeRequest()
    }

    /**
     * Checks routing, the action query parameter, the JSON body and the parsing of seconds into a
     * Date.
     */
    @Test
    fun apiReachesBranchHostWithActionQueryAndBody() {
        val answer = ApiClient.api.synchronizeTime(json("""{"time":1700000000}""")).execute().body()!!

        val request = ShopServer.takeRequest()
        // The Host is the branch subdomain "main" on the non-staging domain.
        assertEquals("main.orderhub.example", request.getHeader("Host"))
        assertEquals("https", request.requestUrl.scheme())
        // The endpoint name travels in the action query parameter, while the path stays fixed per
        // section.
        assertEquals("/api/shop/v30/application/?action=time_synchronization", request.path)
        assertEquals("time_synchronization", request.requestUrl.queryParameter("action"))
        assertEquals("""{"time":1700000000}""", request.body.readUtf8())
        // 1700000000 seconds times 1000 gives 1_700_000_000_000 ms.
        assertEquals(Date(1_700_000_000_000), answer.time)
    }

    @Test
    fun apiFromSettingsUsesSettingsHostAndChain() {
        ApiClient.apiFromSettings.getAppVersion(json("""{"version":"2.1"}""")).execute()

        val request = ShopServer.takeRequest()
        assertEquals("shop.orderhub.example", request.getHeader("Host"))
        // Chain "1" comes from the build, as AppInfo.chain(true) gives, even though chain 9 is
        // stored.
        assertEquals("1", request.getHeader("Chain"))
    }

    @Test
    fun devModeSwitchesToStagingAfterReset() {
        AppPrefs.isDevMode = true
        ApiClient.reset()
        // Dev mode applies only after reset(); the host moves to the staging domain and back
        // again.
        assertEquals("main.orderhub-staging.example", shopRequest().getHeader("Host"))

        AppPrefs.isDevMode = false
        ApiClient.reset()
        assertEquals("main.orderhub.example", shopRequest().getHeader("Host"))
    }

    @Test
    fun shopHostsGetSignedHeaders() {
        // Every optional value is set before reset(), so the full header set appears.
        AppPrefs.saveDeviceToken("device")
        AppPrefs.saveBranchId("5")
        AppPrefs.saveCityId("3")
        AppPrefs.saveAccessToken("access")
        AppPrefs.saveAccountId("007")
        SessionStore.saveSession("session")
        ApiClient.reset()
        // The !! requires a UUID to be stored by this point.
        val uuid = AppPrefs.uuid()!!
        // SHA-256 hex of uuid + "9" + "app-token", the same as sign(signaturePayload(false,
        // uuid)).
        val signature = MessageDigest.getInstance("SHA-256").digest("${uuid}9app-token".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // "Account" is "7" although "007" is stored, so the account id is sent as a number.
        // "District" carries branch id 7 because delivery is on, while "Branch" comes from the
        // stored branch id 5.
        val expected = mapOf(
            "User-Agent" to "ShopClient/1.0 (${System.getProperty("os.name")} ${System.getProperty("os.version")})",
            "Charset" to "UTF-8",
            "Token-Authorization" to "app-token",
            "Manufacturer" to System.getProperty("java.vendor"),
            "UUID" to uuid,
            "Signature" to signature,
            "Token-Device" to "device",
            "Platform" to "jvm",
            "Chain" to "9",
            "Branch" to "5",
            "City" to "3",
            "Language" to "en",
            "Project" to "shop",
            "Session" to "session",
            "District" to "7",
            "Token-Access" to "access",
            "Account" to "7"
        )
        val full = shopRequest()
        assertEquals(expected, expected.keys.associateWith { full.getHeader(it) })
        // The request has exactly three headers beyond the 17 listed, 20 in all, so no other
        // header is sent.
        assertEquals(expected.size + 3, full.headers.size())

        // Switching to pickup and clearing every optional value shows which headers depend on
        // them.
        BranchState.select(Branch(7, "main", null, null), delivery = false)
        listOf(AppPrefs::saveDeviceToken, AppPrefs::saveBranchId, AppPrefs::saveCityId, AppPrefs::saveAccessToken,
            AppPrefs::saveAccountId)
            .forEach { it(null) }
        SessionStore.saveSession(null)
        ApiClient.reset()
        val bare = shopRequest()
        // With pickup, Pickup carries branch id 7 in place of District. Branch falls back to "0"
        // without a stored id, and the UUID survives the clearing.
        assertEquals("7", bare.getHeader("Pickup"))
        assertEquals("0", bare.getHeader("Branch"))
        assertEquals(uuid, bare.getHeader("UUID"))
        // Each optional header is left out, rather than sent empty, when its value is null.
        listOf("District", "Token-Device", "City", "Session", "Token-Access", "Account")
            .forEach { assertNull(it, bare.getHeader(it)) }

        // A branch id of 0 suppresses both District and Pickup.
        BranchState.select(Branch(0, "main", null, null), delivery = true)
        ApiClient.reset()
        val noBranch = shopRequest()
        assertNull(noBranch.getHeader("District"))
        assertNull(noBranch.getHeader("Pickup"))
    }

    @Test
    fun languageFollowsLocaleAndBranch() {
        // Sets the locale and the branch, calls reset(), and returns the Language header of one
        // shop call.
        fun language(locale: Locale, branch: Branch, delivery: Boolean): String? {
            Locale.setDefault(locale)
            BranchState.select(branch, delivery)
            ApiClient.reset()
            return shopRequest().getHeader("Language")
        }
        val russian = Locale("ru")
        val branch = Branch(7, "main", "KZ", mapOf("language" to "BY"))
        val bare = Branch(7, "main", null, null)
        // In an English locale the header is "en" whatever the branch says.
        assertEquals("en", language(Locale.ENGLISH, branch, true))
        // In a Russian locale, delivery takes land's "BY" and pickup takes the branch language
        // "KZ", both lowercased. A branch with neither gives "uk" either way.
        assertEquals("by", language(russian, branch, true))
        assertEquals("kz", language(russian, branch, false))
        assertEquals("uk", language(russian, bare, true))
        assertEquals("uk", language(russian, bare, false))
    }

    @Test
    fun otherHostsGetOnlyTheCallersHeadersQueryAndBody() {
        // Queues one answer for each of the two calls below.
        plain.enqueue(MockResponse().setBody("{}"))
        plain.enqueue(MockResponse().setBody("{}"))
        val url = plain.url("/other").toString()

        ApiClient.api.getUrl(url, mapOf("page" to 2), mapOf("X-Caller" to "yes")).execute()
        val get = plain.takeRequest()
        // The query map is appended to the URL, so page 2 gives ?page=2.
        assertEquals("/other?page=2", get.path)
        // A non-shop URL gets only the caller's X-Caller plus OkHttp's own headers, with OkHttp's
        // default User-Agent rather than the app's.
        assertEquals(setOf("Host", "Connection", "Accept-Encoding", "User-Agent", "X-Caller"), get.headers.names())
        assertEquals("okhttp/3.14.9", get.getHeader("User-Agent"))

        ApiClient.api.postToUrl(url, mapOf("X-Caller" to "yes"), mapOf("a" to "b")).execute()
        val post = plain.takeRequest()
        assertEquals("/other", post.path)
        // POST adds only Content-Type and Content-Length, and the body map is sent as JSON.
        assertEquals(get.headers.names() + setOf("Content-Type", "Content-Length"), post.headers.names())
        assertEquals("""{"a":"b"}""", post.body.readUtf8())
    }

    @Test
    fun unbuildableRequestFallsBackToStoredBaseUrl() {
        plain.enqueue(MockResponse().setBody("{}"))
        // An account id that is not a number makes the shop request fail to build, which hands it
        // to the fallback.
        AppPrefs.saveAccountId("not a number")
        SessionStore.saveSession("session")
        ApiClient.reset()
        // finally clears the bad id even if the call throws, since prefs would otherwise carry it
        // into later tests.
        try {
            ApiClient.api.sendOrder(json("""{"items":[1]}""")).execute()
        } finally {
            AppPrefs.saveAccountId(null)
        }

        val request = plain.takeRequest()
        // The retry is a plain GET to the stored base URL with no Session header, no content type
        // and no body, although a session was stored and sendOrder carried JSON.
        assertEquals("GET /fallback HTTP/1.1", request.requestLine)
        assertNull(request.getHeader("Session"))
        assertNull(request.getHeader("Content-Type"))
        assertEquals(0, request.bodySize)
    }

    /**
     * ShopServer is started once for the class and shared by all its tests.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startShop() = ShopServer.start()
    }
}
