package app.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import storage.AppPrefs

class FallbackUrlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: IllegalArgumentException) {
            // The original request could not be processed; retry against the stored base URL
            val request = Request.Builder().apply {
                // This only runs when proceeding throws IllegalArgumentException. The new request
                // is a bare GET with none of the original headers or body.
                url(AppPrefs.baseUrl() ?: "https://google.com")
            }.build()
            chain.proceed(request)
        }
    }
}
