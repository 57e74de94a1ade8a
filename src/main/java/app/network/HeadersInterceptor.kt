/*
 * Adds device, app, branch, language and session headers to every request bound for the API
 * domains before passing it on, while requests to other hosts go through unchanged. The UUID is
 * fixed when the interceptor is created and the language on first use; the signature and the other
 * values are read again for each request.
 */
package app.network

import info.AppInfo

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import storage.AppPrefs
import storage.BranchState
import storage.SessionStore

class HeadersInterceptor(private val fromSettings: Boolean) : Interceptor {
    private val uuid: String
    private var signature: String = ""
    /**
     * Resolved once per interceptor, so a later change only reaches requests made after
     * ApiClient.reset builds a new client. A non-Russian environment gives "en". Delivery mode
     * takes the "language" entry of the branch land, and any other mode takes the branch language.
     * Both fall back to "uk".
     */
    private val language: String by lazy {
        when {
            I2App.env.isRussian.not() -> "en"
            BranchState.isDelivery() ->
                BranchState.currentBranch()?.land?.get("language")
                    ?.lowercase()
                    ?: "uk"
            else -> BranchState.currentBranch()?.language?.lowercase() ?: "uk"
        }
    }

    /**
     * Creates and saves a UUID when none is stored, so every later interceptor reuses the same
     * identifier.
     */
    init {
        val uuid = AppPrefs.uuid()
        this.uuid = if (uuid.isNullOrEmpty()) {
            val newUuid = AppInfo.newUuid()
            AppPrefs.saveUuid(newUuid)
            newUuid
        } else uuid
    }

    private fun buildHeaders(request: Request): Request.Builder =
        request.newBuilder().apply {
            val host = request.url().host()
            // For a domain d, the host "d" or "x.d" gets headers, but "xd" does not.
            if (isApiHost(host, "orderhub.example") || isApiHost(host, "orderhub-staging.example")) {
                // Recomputed for each request from the flag and UUID before any header is added.
                signature = AppInfo.sign(AppInfo.signaturePayload(fromSettings, uuid))
                addHeader("User-Agent", AppInfo.userAgent())
                addHeader("Charset", "UTF-8")
                addHeader("Token-Authorization", AppInfo.token())
                addHeader("Manufacturer", AppInfo.manufacturer())
                addHeader("UUID", uuid)
                addHeader("Signature", signature)
                // Optional headers are omitted when their value is null, while Branch falls back
                // to "0".
                AppInfo.deviceToken()?.let { addHeader("Token-Device", it) }
                addHeader("Platform", AppInfo.platform())
                addHeader("Chain", AppInfo.chain(fromSettings))
                addHeader("Branch", AppInfo.branchId() ?: "0")
                AppInfo.cityId()?.let { addHeader("City", it) }
                addHeader("Language", language)
                addHeader("Project", AppInfo.project())
                SessionStore.session()?.let { addHeader("Session", it) }
                // Branch id 7 adds "District: 7" in delivery mode and "Pickup: 7" otherwise. A
                // missing branch or id 0 adds neither.
                val branchId = BranchState.currentBranch()?.id ?: 0
                val prefix = if (BranchState.isDelivery()) "District" else "Pickup"
                if (branchId != 0) {
                    addHeader(prefix, branchId.toString())
                }
                AppInfo.accessToken()?.let { addHeader("Token-Access", it) }
                AppInfo.accountId()?.let { addHeader("Account", it.toInt().toString()) }
            }
        }

    private fun isApiHost(host: String, domain: String): Boolean =
        host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = buildHeaders(request).build()
        // Only the rebuilt request is sent on, so downstream interceptors and the server see the
        // added headers.
        return chain.proceed(newRequest)
    }
}
