/*
 * Groups environment checks under I2App.env, so a Locale.setDefault change shows in isRussian at
 * once.
 */
package app.network

import java.util.Locale

object I2App {
    /** The environment the app runs in. */
    val env = Environment

    object Environment {
        /** True when the JVM's default locale is Russian; read on each call. */
        val isRussian: Boolean
            get() = Locale.getDefault().language == "ru"
    }
}
