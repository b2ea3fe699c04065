/*
 * Adds headers to each outgoing OkHttp request and picks one of three header sets from the
 * request's android_header value. With "2" it sends a timestamp, a 16-character random string and
 * an MD5 sign built from them. With "1" it sends plain os and version headers. Any other or
 * missing value sends a bearer token from AccountManager.
 */
package com.valdalin.machine.http

import com.valdalin.machine.MApplication
import com.valdalin.machine.manager.AccountManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import util.AppInfoUtil

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var flags = "0"
        // With no headers at all, the lookup is skipped and flags stays "0", which falls through
        // to the bearer-token branch.
        if (request.headers.size > 0) {
            flags = request.headers["android_header"] ?: "0"
        }
        // the android_header value selects which set of headers is sent
        val requestBuild: Request.Builder = when (flags) {
            "2" -> {
                val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
                val timeStamp = System.currentTimeMillis().toString()
                // The same random string goes into the signed text and into the randStr header.
                val strRand = List(16) { charPool.random() }.joinToString("")
                val sign = md5("clientYOUR_APP_SECRET$timeStamp$strRand")
                request.newBuilder()
                    .addHeader("timestamp", timeStamp).addHeader("randStr", strRand).addHeader("appId", "client")
                    .addHeader("sign", sign)
                    .addHeader("version", AppInfoUtil.getVersionName(MApplication.getContext()))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
            }

            "1" -> {
                request.newBuilder()
                    .addHeader("os", "android")
                    .addHeader("version", AppInfoUtil.getVersionName(MApplication.getContext()))
                    .addHeader("Content-Type", "application/json;")
            }

            else -> {
                request.newBuilder()
                    .header("os", "android")
                    .addHeader("version", AppInfoUtil.getVersionName(MApplication.getContext()))
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + AccountManager.instance.getAccessToken())
            }


        }

        // The android_header selector is not removed, so it travels on with the request.
        return chain.proceed(requestBuild.build())

    }

    fun md5(text: String): String {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(text.toByteArray(Charsets.UTF_8))
            val sb = StringBuffer()
            for (item in digest) {
                // Masking with 0xFF turns a negative byte into 0..255; for example, byte -1 gives
                // "ff", and 10 gives "a", which is padded to "0a".
                var shaHex = Integer.toHexString(item.toInt() and 0xFF)
                if (shaHex.length < 2) {
                    shaHex = "0$shaHex"
                }
                sb.append(shaHex)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()

        }
        // This is reached only if MD5 is unavailable, and it yields an empty sign.
        return ""
    }

}
