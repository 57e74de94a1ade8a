/*
 * Reads and writes the session under the "session" key in AppPrefs; saving null removes it.
 */
package storage

/** The client's session, kept with AppPrefs so it stays signed in across launches. */
object SessionStore {
    fun session(): String? = AppPrefs.get("session")
    fun saveSession(session: String?) = AppPrefs.save("session", session)
}
