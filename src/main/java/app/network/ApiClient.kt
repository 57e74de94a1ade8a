/*
 * Lazily builds and caches two Api implementations. One is addressed by the branch subdomain and
 * the other by the settings subdomain, and each runs on its own OkHttp client carrying a
 * HeadersInterceptor with the matching flag. The subdomain and the dev-mode choice are read only
 * when an instance is built. After either changes, reset must run before later calls will use the
 * new values.
 */
package app.network

import com.foodsoul.data.dto.FieldError
import com.foodsoul.data.dto.Image
import com.foodsoul.data.dto.PersonalFields
import com.foodsoul.data.dto.about.AboutWorkTime
import com.foodsoul.data.dto.about.SocialNetwork
import com.foodsoul.data.dto.delivery.TimePeriod
import com.foodsoul.data.dto.delivery.WorkTime
import com.foodsoul.data.dto.foods.DaysOfWeek
import com.foodsoul.data.dto.settings.FBSettings
import com.foodsoul.data.ws.serializers.AboutWorkTimeWeekSerializer
import com.foodsoul.data.ws.serializers.DateSerializer
import com.foodsoul.data.ws.serializers.DaysOfWeekSerializer
import com.foodsoul.data.ws.serializers.FBSettingsSerializer
import com.foodsoul.data.ws.serializers.FieldErrorSerializer
import com.foodsoul.data.ws.serializers.ImageSerializer
import com.foodsoul.data.ws.serializers.PersonalFieldsSerializer
import com.foodsoul.data.ws.serializers.SocialNetworkSerializer
import com.foodsoul.data.ws.serializers.TimePeriodSerializer
import com.foodsoul.data.ws.serializers.WorkTimeWeekSerializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import storage.AppPrefs
import storage.BranchState

object ApiClient {
    /**
     * Derived with newBuilder, so it shares the holder client's connection pool and dispatcher.
     * Interceptors already on that client run before HeadersInterceptor. Both timeouts are 60
     * seconds.
     */
    private fun buildClient(fromSettings: Boolean): OkHttpClient =
        HttpClientHolder.client().newBuilder()
            .connectTimeout(60_000, TimeUnit.MILLISECONDS)
            .readTimeout(60_000, TimeUnit.MILLISECONDS)
            .addInterceptor(HeadersInterceptor(fromSettings))
            .build()

    private fun buildRetrofit(fromSettings: Boolean): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .apply {
                // The fromSettings flag picks the subdomain here and is also passed to the client
                // so the headers match it.
                val requestSubdomain =
                    if (fromSettings) BranchState.settingsSubdomain() else BranchState.subdomain()
                val url = if (AppPrefs.isDevMode) {
                    "https://%1\$s.orderhub-staging.example/api/shop/v30/"
                } else {
                    "https://%1\$s.orderhub.example/api/shop/v30/"
                }
                baseUrl(String.format(url, requestSubdomain))
                client(buildClient(fromSettings))
            }
            .build()

    /**
     * Volatile so the unlocked first read in the getters sees an instance fully published inside
     * the lock.
     */
    @Volatile
    private var apiInstance: Api? = null
    @Volatile
    private var apiInstanceFromSettings: Api? = null

    /**
     * Locks the same object monitor as the getters' synchronized(this), so a reset cannot
     * interleave with a build. The next access rebuilds from current state.
     */
    @Synchronized
    fun reset() {
        apiInstance = null
        apiInstanceFromSettings = null
    }

    /**
     * Double-checked locking: the fast path returns the cached instance without locking, and the
     * recheck inside the lock stops two threads from both building one.
     */
    val api: Api
        get() {
            apiInstance?.let { return it }
            synchronized(this) {
                if (apiInstance == null) {
                    this.apiInstance = buildRetrofit(false).create(Api::class.java)
                }
                return apiInstance!!
            }
        }

    /**
     * Registers custom adapters for each listed type. Retrofit uses the same Gson for decoding
     * responses and for encoding object bodies such as Address.
     */
    fun createGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(WorkTime::class.java, WorkTimeWeekSerializer())
            .registerTypeAdapter(TimePeriod::class.java, TimePeriodSerializer())
            .registerTypeAdapter(AboutWorkTime::class.java, AboutWorkTimeWeekSerializer())
            .registerTypeAdapter(SocialNetwork::class.java, SocialNetworkSerializer())
            .registerTypeAdapter(Image::class.java, ImageSerializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .registerTypeAdapter(FBSettings::class.java, FBSettingsSerializer())
            .registerTypeAdapter(FieldError::class.java, FieldErrorSerializer())
            .registerTypeAdapter(DaysOfWeek::class.java, DaysOfWeekSerializer())
            .registerTypeAdapter(PersonalFields::class.java, PersonalFieldsSerializer())
            .create()

    /**
     * Same double-checked pattern as api, but built with the settings subdomain and the settings
     * header flag.
     */
    val apiFromSettings: Api
        get() {
            apiInstanceFromSettings?.let { return it }
            synchronized(this) {
                if (apiInstanceFromSettings == null) {
                    this.apiInstanceFromSettings =
                        buildRetrofit(true).create(Api::class.java)
                }
                return apiInstanceFromSettings!!
            }
        }
}
