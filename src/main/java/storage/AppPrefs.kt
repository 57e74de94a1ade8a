/*
 * Persists the client's settings and identifiers as strings in one Java Preferences node, under
 * fixed key names. AppInfo and SessionStore read and write through it.
 */
package storage

import java.util.prefs.Preferences

/**
 * Values kept in the app's user preferences node, so they outlive the process. Each saveX removes
 * its value on null.
 */
object AppPrefs {
    /**
     * This is a node under the OS user's root, shared by every value here, including
     * SessionStore's "session" key.
     */
    private val prefs: Preferences = Preferences.userRoot().node("app/network")

    /**
     * Reads as false until it is first set.
     */
    var isDevMode: Boolean
        get() = prefs.getBoolean("dev_mode", false)
        set(value) = prefs.putBoolean("dev_mode", value)

    /**
     * Returns null when the key was never saved or has been removed.
     */
    internal fun get(key: String): String? = prefs.get(key, null)

    internal fun save(key: String, value: String?) =
        if (value == null) prefs.remove(key) else prefs.put(key, value)

    fun uuid(): String? = get("uuid")
    /**
     * Takes a non-null UUID, so this method can set the value but never clear it.
     */
    fun saveUuid(uuid: String) = save("uuid", uuid)

    /** The URL that FallbackUrlInterceptor retries against. */
    fun baseUrl(): String? = get("base_url")
    fun saveBaseUrl(url: String?) = save("base_url", url)

    fun deviceToken(): String? = get("device_token")
    fun saveDeviceToken(value: String?) = save("device_token", value)

    fun chainId(): String? = get("chain_id")
    fun saveChainId(value: String?) = save("chain_id", value)

    fun branchId(): String? = get("branch_id")
    fun saveBranchId(value: String?) = save("branch_id", value)

    fun cityId(): String? = get("city_id")
    fun saveCityId(value: String?) = save("city_id", value)

    fun accessToken(): String? = get("access_token")
    fun saveAccessToken(value: String?) = save("access_token", value)

    fun accountId(): String? = get("account_id")
    fun saveAccountId(value: String?) = save("account_id", value)
}
