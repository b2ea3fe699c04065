/*
 * Turns each backend call into a suspend function that wraps a RetrofitApi request in a lambda and
 * passes it, with the caller's callback, to executeResp inherited from BaseRepository. Most
 * methods forward their arguments unchanged. The generic helpers build the request first: for POST
 * and PUT they serialise a map or JSONObject into a UTF-8 JSON body, and for GET they append map
 * entries to the URL as a query string. Callers get results only through the callback, which is
 * typed to the expected BaseResp payload.
 */
package com.valdalin.machine.http

import com.valdalin.machine.http.HttpValue.url_login
import com.valdalin.machine.http.HttpValue.url_organization
import com.valdalin.machine.http.HttpValue.url_sms
import com.valdalin.machine.model.CourseEntity
import com.valdalin.machine.model.QCloudKeyEntity
import com.valdalin.machine.model.UserModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Every request goes through the single RetrofitApi instance passed to the constructor.
 */
class AppRepository(private val api: RetrofitApi) :BaseRepository(){
    /**
     * 验证码
     * @param mobile 手机号
     * @param country_code 国际区号 中国为86
     */
    suspend fun sendSms(mobile: String, country_code:String, callback: (BaseResp<Any>) -> Unit){
        // The request is passed as a lambda rather than invoked here, so executeResp decides when
        // it runs.
        executeResp({ api.getSmsCode(url_sms, mobile, country_code) }, callback)
    }

    suspend fun loginAccount(mobile: String, code: String, country_code: String, callback: (BaseResp<Any>) -> Unit){
        // Besides the caller's values, the login request always sends the fixed strings
        // "mobile_code" and "10000".
        executeResp({ api.loginSms(url_login, mobile, code,"mobile_code","10000",country_code) }, callback)
    }

    suspend fun submitOrganization(name: String, mobile: String, contact:String, callback: (BaseResp<Any>) -> Unit) {
        executeResp({ api.submitOrganization(url_organization,name, mobile, contact) }, callback)
    }

    suspend fun getUserInfo(callback: (BaseResp<UserModel>) -> Unit) {
        executeResp({ api.getUserInfo() }, callback)
    }

    suspend fun getQCloudKey(ext:String, fileSize:String, scene:String, hash:String, callback: (BaseResp<QCloudKeyEntity>) -> Unit) {
        executeResp({ api.getQCloudKey(ext, fileSize, scene, hash) }, callback)
    }

    suspend fun updateUserInfo(nickname:String?, avatar:String?, sex:String?, age:String?, callback: (BaseResp<Any>) -> Unit) {
        executeResp({ api.updateUserInfo(nickname, avatar, sex, age) }, callback)
    }

    /**
     * Targets the same endpoint as the JSONObject overload, but first copies each map entry into a
     * new JSONObject.
     */
    suspend fun commonPostBody(url:String, map:HashMap<String, Any>, callback: (BaseResp<Any>) -> Unit) {
        val json = JSONObject()
        map.keys.forEach {
            json.put(it, map[it])
        }
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        executeResp({ api.commonPostBody(url, body) }, callback)
    }

    /**
     * Sends the caller's JSONObject as it is, serialised with toString.
     */
    suspend fun commonPostBody(url:String, map:JSONObject, callback: (BaseResp<Any>) -> Unit) {
        val body = map.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        executeResp({ api.commonPostBody(url, body) }, callback)
    }

    /**
     * Builds the body the same way as the JSONObject POST overload but sends it through
     * commonPutBody.
     */
    suspend fun commonPutBody(url:String, map:JSONObject, callback: (BaseResp<Any>) -> Unit) {
        val body = map.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

        executeResp({ api.commonPutBody(url, body) }, callback)
    }

    /**
     * A null or empty map leaves url unchanged. Otherwise each entry is written as key=value
     * followed by "&", in HashMap iteration order. For example, url "list" with {page=1} becomes
     * "list?page=1&", keeping the trailing ampersand.
     */
    suspend fun getCommon(url:String, map:HashMap<String, Any>?, callback: (BaseResp<Any>) -> Unit) {
        var newUrl = url
        if (map != null && map.size >= 1) {
            // Append the map entries as query parameters
            val stringBuilder = StringBuilder(newUrl)
            stringBuilder.append("?")
            map.keys.forEach {
                stringBuilder.append(it)
                stringBuilder.append("=")
                stringBuilder.append(map[it])
                stringBuilder.append("&")
            }
            newUrl = stringBuilder.toString()
        }

        executeResp({ api.getCommon(newUrl) }, callback)
    }

    /**
     * The id is passed separately, and RetrofitApi decides how it is combined with url.
     */
    suspend fun deleteCommon(url:String, id:String, callback: (BaseResp<Any>) -> Unit) {
        executeResp({ api.deleteCommon(url, id) }, callback)
    }

    suspend fun getCommonNotLogin(url:String, callback: (BaseResp<Any>) -> Unit) {
        executeResp({ api.getCommonNotLogin(url) }, callback)
    }

    suspend fun getUserCourse(callback: (BaseResp<ArrayList<CourseEntity>>) -> Unit) {
        executeResp({ api.getUserCourse() }, callback)
    }
}
