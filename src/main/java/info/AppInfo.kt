/*
 * Gathers what the client reports about itself. Fixed build values are loaded once from the
 * classpath resource app.properties, and live values are read from AppPrefs on every call.
 * signaturePayload and sign combine a UUID, the chain and the token into a SHA-256 hex signature.
 */
package info

import java.security.MessageDigest
import java.util.Properties
import java.util.UUID

import storage.AppPrefs

/**
 * What the app is built with comes from app.properties; what it learns while it runs comes from
 * AppPrefs.
 */
object AppInfo {
    /**
     * Loaded when AppInfo is first touched; if the resource is missing, !! throws there and the
     * object fails to initialize.
     */
    private val build = Properties().apply {
        AppInfo::class.java.getResourceAsStream("/app.properties")!!.use { load(it) }
    }

    fun newUuid(): String = UUID.randomUUID().toString()

    /**
     * name and version come from app.properties, and the tests expect "ShopClient/1.0" followed by
     * the OS name and version in parentheses.
     */
    fun userAgent(): String =
        "${build["name"]}/${build["version"]} " +
            "(${System.getProperty("os.name")} ${System.getProperty("os.version")})"

    fun token(): String = build.getProperty("token")
    fun platform(): String = build.getProperty("platform")
    fun project(): String = build.getProperty("project")
    fun subdomain(): String = build.getProperty("subdomain")
    fun manufacturer(): String = System.getProperty("java.vendor")

    /** The built-in chain for settings, else the stored chain id when there is one. */
    fun chain(fromSettings: Boolean): String =
        (if (fromSettings) null else AppPrefs.chainId()) ?: build.getProperty("chain")

    /**
     * These read AppPrefs on each call, so a saved value shows up without restarting.
     */
    fun branchId(): String? = AppPrefs.branchId()
    fun cityId(): String? = AppPrefs.cityId()
    fun deviceToken(): String? = AppPrefs.deviceToken()
    fun accessToken(): String? = AppPrefs.accessToken()
    fun accountId(): String? = AppPrefs.accountId()

    /**
     * Concatenates with no separator: uuid "u", chain "9" and token "app-token" give
     * "u9app-token".
     */
    fun signaturePayload(fromSettings: Boolean, uuid: String): String = uuid + chain(fromSettings) + token()

    /** Lowercase hex SHA-256 of the payload's UTF-8 bytes. */
    fun sign(payload: String): String =
        MessageDigest.getInstance("SHA-256").digest(payload.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
