/*
 * Declares the app's HTTP calls as Retrofit suspend functions, each answering with a BaseResp
 * envelope whose data is typed per call. Calls taking @Url get their path at call time, such as
 * HttpValue's url constants; the rest have fixed paths resolved against the base URL. Form calls
 * send url-encoded fields. The common calls send a prepared RequestBody or only an id query.
 */
package com.valdalin.machine.http

import com.valdalin.machine.model.CourseEntity
import com.valdalin.machine.model.QCloudKeyEntity
import com.valdalin.machine.model.UserModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * android_header picks HeaderInterceptor's header set: "2" signed (not logged in), "1" plain,
 * none the Bearer token. Null fields are left out of the form.
 */
interface RetrofitApi {

    /**
     * mobile and country_code are sent as form fields.
     */
    @Headers("android_header: 2")
    @FormUrlEncoded
    @POST
    suspend fun getSmsCode(
        @Url url: String,
        @Field("mobile") mobile: String,
        @Field("country_code") country_code: String
    ): BaseResp<Any>

    /**
     * Sends the code with grant_type and client_id as form fields.
     */
    @Headers("android_header: 2")
    @FormUrlEncoded
    @POST
    suspend fun loginSms(
        @Url url: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("grant_type") grant_type: String,
        @Field("client_id") client_id: String,
        @Field("country_code") country_code: String
    ): BaseResp<Any>

    /**
     * Posts name, mobile and contact as form fields.
     */
    @Headers("android_header: 2")
    @FormUrlEncoded
    @POST
    suspend fun submitOrganization(
        @Url url: String,
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("contact") contact: String
    ): BaseResp<Any>

    /**
     * The reply's data is parsed as UserModel.
     */
    @GET("api/user/info")
    suspend fun getUserInfo(): BaseResp<UserModel>

    /**
     * All four query values are sent as strings; the reply's data is parsed as QCloudKeyEntity.
     */
    @GET("api/cos/key")
    suspend fun getQCloudKey(
        @Query("ext") ext: String,
        @Query("size") size: String,
        @Query("scene") scene: String,
        @Query("hash") hash: String
    ): BaseResp<QCloudKeyEntity>

    /**
     * For example, updateUserInfo(null, null, "1", "20") sends only sex and age.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    suspend fun updateUserInfo(
        @Field("nickname") nickname: String?,
        @Field("avatar") avatar: String?,
        @Field("sex") sex: String?,
        @Field("age") age: String?
    ): BaseResp<Any>

    /**
     * The body goes out as given, with the media type it carries.
     */
    @POST
    suspend fun commonPostBody(@Url url: String, @Body body: RequestBody): BaseResp<Any>

    @PUT
    suspend fun commonPutBody(@Url url: String, @Body body: RequestBody): BaseResp<Any>

    @GET
    suspend fun getCommon(@Url url: String): BaseResp<Any>

    /**
     * id is appended as the query parameter "id".
     */
    @DELETE
    suspend fun deleteCommon(@Url url: String, @Query("id") id: String): BaseResp<Any>

    /**
     * The same as getCommon apart from the header set.
     */
    @Headers("android_header: 1")
    @GET
    suspend fun getCommonNotLogin(@Url url: String): BaseResp<Any>

    /**
     * The data is parsed as a list of CourseEntity.
     */
    @GET("api/user/course")
    suspend fun getUserCourse(): BaseResp<ArrayList<CourseEntity>>
}
