/*
 * Declares the Retrofit endpoints of the shop API. Every method returns a Call that the caller
 * must execute or enqueue. Relative paths resolve against the base URL that ApiClient builds from
 * the branch subdomain. Most endpoints take a Gson JsonObject body assembled by the caller and
 * decode the reply into a typed response class, using the Gson instance registered on that
 * Retrofit. Two generic methods bypass the base URL entirely, a few send multipart forms, and
 * several let the caller choose the action query parameter or the Content-Type.
 */
package app.network

import com.foodsoul.data.dto.address.Address
import com.foodsoul.data.dto.chat.MessageStatusBody
import com.foodsoul.data.ws.response.AboutResponse
import com.foodsoul.data.ws.response.AddressesResponse
import com.foodsoul.data.ws.response.AuthResponse
import com.foodsoul.data.ws.response.AuthorizationResponse
import com.foodsoul.data.ws.response.BranchDataResponse
import com.foodsoul.data.ws.response.CancelOrderResponse
import com.foodsoul.data.ws.response.ClientBonusesResponse
import com.foodsoul.data.ws.response.ClientResponse
import com.foodsoul.data.ws.response.DocumentsResponse
import com.foodsoul.data.ws.response.FavoriteResponse
import com.foodsoul.data.ws.response.FeedBackResponse
import com.foodsoul.data.ws.response.GeocodingProtocolResponse
import com.foodsoul.data.ws.response.GetChatResponse
import com.foodsoul.data.ws.response.GetPromoOfferResponse
import com.foodsoul.data.ws.response.LocationsResponse
import com.foodsoul.data.ws.response.MessageStatusesResponse
import com.foodsoul.data.ws.response.NewCandidateResponse
import com.foodsoul.data.ws.response.NotificationResponse
import com.foodsoul.data.ws.response.OffersIdsResponse
import com.foodsoul.data.ws.response.OrderFeedBackResponse
import com.foodsoul.data.ws.response.OrderHistoryResponse
import com.foodsoul.data.ws.response.OrderLocationResponse
import com.foodsoul.data.ws.response.SendAddressResponse
import com.foodsoul.data.ws.response.SendFeedBackResponse
import com.foodsoul.data.ws.response.SendOrderResponse
import com.foodsoul.data.ws.response.SendStaticResponse
import com.foodsoul.data.ws.response.SendWebOrderResponse
import com.foodsoul.data.ws.response.SettingsResponse
import com.foodsoul.data.ws.response.SuccessResponse
import com.foodsoul.data.ws.response.TimeResponse
import com.foodsoul.data.ws.response.TranslateResponse
import com.foodsoul.data.ws.response.UnregisterAppResponse
import com.foodsoul.data.ws.response.UpdateFavoriteResponse
import com.foodsoul.data.ws.response.VacanciesResponse
import com.foodsoul.data.ws.response.VersionAppResponse

import com.google.gson.JsonObject

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit implements this interface with a runtime proxy and parses each method's annotations the
 * first time that method is called, so an annotation mistake only surfaces on that call.
 */
interface Api {
    @GET
    @JvmSuppressWildcards
    fun getUrl(
        @Url url: String,
        @QueryMap query: Map<String, Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<Any>

    /**
     * The map body is written by Gson as a JSON object. The wildcard suppression and the untyped
     * result work as in getUrl.
     */
    @POST
    @JvmSuppressWildcards
    fun postToUrl(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body jsonObject: Map<String, Any>
    ): Call<Any>

    /**
     * A fixed path may carry its own query string. Against a base ending in /api/shop/v30/ this
     * resolves to /api/shop/v30/application/?action=authorization.
     */
    @POST("application/?action=authorization")
    fun authorize(@Body jsonObject: JsonObject): Call<AuthorizationResponse>

    @POST("application/?action=translate")
    fun translate(@Body jsonObject: JsonObject): Call<TranslateResponse>

    @POST("application/?action=time_synchronization")
    fun synchronizeTime(@Body jsonObject: JsonObject): Call<TimeResponse>

    /**
     * The action argument becomes the query, so action X posts to client/?action=X. Kotlin fills
     * in the default header at the call site. Retrofit uses a Content-Type header parameter as the
     * body's media type instead of the converter's application/json; charset=UTF-8.
     */
    @POST("client/")
    fun signIn(
        @Query("action") action: String,
        @Body jsonObject: JsonObject,
        @Header("Content-Type") header: String = "application/json"
    ): Call<AuthResponse>

    /**
     * Sends the same request shape to the same path as signIn but decodes the reply as
     * ClientResponse. The caller's action decides what the server does.
     */
    @POST("client/")
    fun updateClient(
        @Query("action") action: String,
        @Body jsonObject: JsonObject,
        @Header("Content-Type") header: String = "application/json"
    ): Call<ClientResponse>

    /**
     * The Address object is serialized directly by Gson, with the adapters from
     * ApiClient.createGson. Content-Type is fixed by a static annotation here rather than a
     * parameter.
     */
    @POST("client/address/")
    @Headers("Content-Type: application/json")
    fun sendAddress(@Query("action") action: String, @Body address: Address): Call<SendAddressResponse>

    @POST("client/addresses/")
    fun getAddresses(@Body jsonObject: JsonObject): Call<AddressesResponse>

    @POST("firm/about/")
    fun getAbout(@Body jsonObject: JsonObject): Call<AboutResponse>

    /**
     * Sends to the same client/ path as signIn, with the action fixed in the path instead.
     */
    @POST("client/?action=download")
    fun clientDownload(@Body order: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<SuccessResponse>

    @POST("client/?action=info")
    fun getClientInfo(@Body jsonObject: JsonObject): Call<ClientResponse>

    /**
     * This POST has no body parameter, so it goes out with an empty request body, because OkHttp
     * requires a body for POST.
     */
    @POST("client/?action=delete")
    fun deleteClient(): Call<SuccessResponse>

    @POST("client/?action=sign_out")
    fun signOut(): Call<ClientResponse>

    @POST("client/address/?action=delete")
    fun deleteAddress(@Body jsonObject: JsonObject): Call<SendAddressResponse>

    @POST("firm/notifications/")
    fun getNotifications(@Body jsonObject: JsonObject): Call<NotificationResponse>

    @POST("firm/locations/")
    fun getLocations(@Body jsonObject: JsonObject): Call<LocationsResponse>

    /**
     * A GET with no parameters; everything the server needs comes from the headers
     * HeadersInterceptor adds.
     */
    @GET("firm/geocoding/?action=protocol")
    fun getGeocodingProtocol(): Call<GeocodingProtocolResponse>

    @POST("firm/branch/")
    fun getBranchData(@Body jsonObject: JsonObject): Call<BranchDataResponse>

    /**
     * Each RequestBody becomes a form-data part named by its annotation. Bracketed names such as
     * phone[number] are sent verbatim, and the caller sets each part's media type. The photo
     * annotation has no name, so the MultipartBody.Part must carry its own Content-Disposition,
     * and a null photo is simply left out of the form.
     */
    @POST("firm/vacancies/?action=new_candidate")
    @Multipart
    fun sendNewCandidate(
        @Part("vacancy_id") vacancyId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("phone[format_id]") formatId: RequestBody,
        @Part("phone[number]") number: RequestBody,
        @Part("email") email: RequestBody,
        @Part("message") message: RequestBody,
        @Part("messenger_telegram") messengerTelegram: RequestBody,
        @Part("messenger_whatsapp") messengerWhatsapp: RequestBody,
        @Part("messenger_viber") messengerViber: RequestBody,
        @Part("messenger_facebook") messengerFacebook: RequestBody,
        @Part("date_of_birth") dateOfBirth: RequestBody,
        @Part("gender") gender: RequestBody,
        @Part("education") education: RequestBody,
        @Part photo: MultipartBody.Part?
    ): Call<NewCandidateResponse>

    /**
     * Posts to the same endpoint as createFeedback, but as a multipart form so an optional photo
     * can go along. A null photo is dropped from the form.
     */
    @POST("firm/feedback/?action=new")
    @Multipart
    fun sendFeedbackWithPhoto(
        @Part("text") text: RequestBody,
        @Part("status") status: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @Part photo: MultipartBody.Part?
    ): Call<SendFeedBackResponse>

    /**
     * This path has no trailing slash, unlike most paths here, and resolves as written.
     */
    @POST("firm/chat")
    fun getChat(@Body jsonObject: JsonObject): Call<GetChatResponse>

    @POST("firm/chat/?action=send_message")
    fun sendChatMessage(@Body jsonObject: JsonObject): Call<SuccessResponse>

    /**
     * The MessageStatusBody object is serialized by Gson as the JSON body.
     */
    @POST("firm/chat/?action=message_statuses")
    fun getMessageStatuses(@Body statusIds: MessageStatusBody): Call<MessageStatusesResponse>

    /**
     * Unlike the other multipart methods, the image part is non-null and always sent, alongside a
     * name part.
     */
    @Multipart
    @POST("firm/chat/?action=send_image")
    fun sendChatImage(@Part("name") name: RequestBody, @Part image: MultipartBody.Part): Call<SuccessResponse>

    @POST("firm/feedback/?action=complaint")
    fun sendComplaint(@Body jsonObject: JsonObject): Call<SuccessResponse>

    /**
     * A GET with no body or query of its own beyond the action fixed in the path.
     */
    @GET("firm/feedback/?action=orders")
    fun getFeedbackOrders(): Call<OrderFeedBackResponse>

    @POST("firm/vacancies")
    fun getVacancies(@Body jsonObject: JsonObject): Call<VacanciesResponse>

    @GET("firm/application?action=about")
    fun getDocuments(): Call<DocumentsResponse>

    /**
     * Unregisters with a GET and no body; registerApp below is its POST counterpart.
     */
    @GET("firm/application_uuid/?action=unregistration")
    fun unregisterApp(): Call<UnregisterAppResponse>

    @POST("firm/application_uuid/?action=registration")
    fun registerApp(@Body jsonObject: JsonObject): Call<SendStaticResponse>

    /**
     * The default header works as in signIn.
     */
    @POST("firm/order/?action=new")
    fun sendOrder(@Body order: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<SendOrderResponse>

    @POST("firm/special_offers/?action=get_promo_code")
    fun getPromoOffer(@Body promoJson: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<GetPromoOfferResponse>

    /**
     * Posts the favourites update. getFavoriteItems below reads the list back with a bodyless GET.
     */
    @POST("client/favorite_items/?action=update")
    fun updateFavoriteItems(@Body jsonObject: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<UpdateFavoriteResponse>

    @GET("client/favorite_items")
    fun getFavoriteItems(): Call<FavoriteResponse>

    /**
     * Same action-in-query pattern as signIn: the caller's action is appended to
     * firm/special_offers/.
     */
    @POST("firm/special_offers/")
    fun checkSpecialOfferAction(@Query("action") action: String, @Body jsonObject: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<OffersIdsResponse>

    @POST("firm/application/?action=settings")
    fun getSettings(@Body jsonObject: JsonObject): Call<SettingsResponse>

    @POST("firm/application/?action=version")
    fun getAppVersion(@Body jsonObject: JsonObject): Call<VersionAppResponse>

    /**
     * Shares its response type with checkTransaction, so the payment start reply and the payment
     * check reply decode the same way.
     */
    @POST("payment/")
    fun sendWebOrder(@Query("action") action: String, @Body order: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<SendWebOrderResponse>

    /**
     * Issues exactly the same request as fetchOrderHistory: same path, body type and response
     * type.
     */
    @POST("client/history_orders/")
    fun getOrderHistory(@Body jsonObject: JsonObject): Call<OrderHistoryResponse>

    @POST("client/history_orders/")
    fun fetchOrderHistory(@Body jsonObject: JsonObject): Call<OrderHistoryResponse>

    /**
     * The path is singular history_order, which is distinct from the history_orders listing path
     * above.
     */
    @POST("client/history_order/?action=cancel")
    fun cancelOrder(@Body jsonObject: JsonObject): Call<CancelOrderResponse>

    /**
     * Posts to the bare feedback path, whereas createFeedback adds action=new and decodes a
     * different response type.
     */
    @POST("firm/feedback/")
    fun submitFeedback(@Body jsonObject: JsonObject): Call<FeedBackResponse>

    @POST("firm/feedback/?action=new")
    fun createFeedback(@Body jsonObject: JsonObject): Call<SendFeedBackResponse>

    @POST("client/?action=bonuses")
    fun getClientBonuses(@Body jsonObject: JsonObject): Call<ClientBonusesResponse>

    @POST("client/history_order/?action=location")
    fun getOrderLocation(@Body jsonObject: JsonObject): Call<OrderLocationResponse>

    /**
     * Bodyless POST, sent with an empty body as in deleteClient; initNotificationReminder below
     * works the same way.
     */
    @POST("firm/notification_cart/?action=reminder_delete")
    fun deleteNotificationReminder(): Call<SuccessResponse>

    @POST("firm/notification_cart/?action=reminder_init")
    fun initNotificationReminder(): Call<SuccessResponse>

    /**
     * The default header works as in sendOrder.
     */
    @POST("payment/?action=check")
    fun checkTransaction(@Body body: JsonObject, @Header("Content-Type") header: String = "application/json"): Call<SendWebOrderResponse>
}
