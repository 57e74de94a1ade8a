/*
 * Holds one OkHttpClient, built thread-safely by lazy on the first client() call and returned
 * unchanged on every later call.
 */
package app.network

import okhttp3.OkHttpClient

/**
 * The one shared base client, built on first use. Its interceptor retries a request that could
 * not be built against the stored base URL.
 */
object HttpClientHolder {
    private val shared: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(FallbackUrlInterceptor()).build()
    }

    fun client(): OkHttpClient = shared
}
