/*
 * Exercises the HTTP layer against a local JDK HttpServer that queues every request and always
 * answers with code 200 and data 1, and against TestSupport.api where real answers are needed.
 * call runs one AppRepository method under runBlocking and returns the BaseResp passed to its
 * callback. next takes the oldest recorded request, so each call to the recorder has to be matched
 * by exactly one next, in sending order.
 */
package com.valdalin.machine

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.valdalin.machine.http.*
import com.valdalin.machine.manager.AccountManager
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {
    /** A plain server that records each request and answers {"code":200,"data":1}. */
    private class Seen(val method: String, val uri: String, val headers: Headers, val body: String)
    /**
     * Filled on the server's handler threads and drained by next, which preserves arrival order.
     */
    private val seen = LinkedBlockingQueue<Seen>()
    /**
     * Port 0 picks a free port. JUnit makes a new instance for each test, so each test gets its
     * own started server, which tearDown stops.
     */
    private val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            seen.add(Seen(ex.requestMethod, ex.requestURI.toString(), ex.requestHeaders, ex.requestBody.readBytes().decodeToString()))
            // Every recorded request gets this same success reply.
            val reply = """{"code":200,"data":1}""".toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${recorder.address.port}/"

    @Before
    fun setUp() {
        // Reading TestSupport.api initializes it before any call. Logging out clears any token an
        // earlier test stored.
        TestSupport.api
        AccountManager.instance.logout()
    }

    @After
    fun tearDown() {
        recorder.stop(0)
        AccountManager.instance.logout()
    }

    /**
     * The repository from getApi is the receiver, and the callback stores the response. resp!!
     * throws if the block returned without calling back.
     */
    private fun <T> call(block: suspend AppRepository.((BaseResp<T>) -> Unit) -> Unit): BaseResp<T> {
        var resp: BaseResp<T>? = null
        runBlocking { RetrofitManager.getApi().block { resp = it } }
        return resp!!
    }

    /**
     * poll gives null after 10 s without a request, and !! turns that into an exception instead of
     * a hang.
     */
    private fun next(): Seen = seen.poll(10, TimeUnit.SECONDS)!!

    @Test
    fun androidHeaderPicksTheHeaderSet() {
        // getApi runs first so that getService finds a built Retrofit; the last test covers the
        // case where it has not run.
        RetrofitManager.getApi()
        runBlocking { RetrofitManager.getService(RetrofitApi::class.java).getSmsCode(url + "sms", "1", "86") }
        val signed = next().headers
        assertEquals("client", signed.getFirst("appId"))
        // sign must equal the MD5 of appId, the app secret, timestamp and randStr joined in that
        // order.
        val signedText = "clientYOUR_APP_SECRET" + signed.getFirst("timestamp") + signed.getFirst("randStr")
        assertEquals(HeaderInterceptor().md5(signedText), signed.getFirst("sign"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", HeaderInterceptor().md5(""))

        // A call made without login gets os and version headers but no Authorization.
        call<Any> { getCommonNotLogin(url + "plain", it) }
        val plain = next().headers
        assertEquals("android", plain.getFirst("os"))
        assertEquals("1.0", plain.getFirst("version"))
        assertNull(plain.getFirst("Authorization"))

        AccountManager.instance.setAccessToken("tok")
        // Once a token is stored, Authorization is "Bearer " plus the token. A null query map adds
        // no query string, so the URI is just /list.
        call<Any> { getCommon(url + "list", null, it) }
        val bearer = next().also { assertEquals("/list", it.uri) }.headers
        assertEquals("android", bearer.getFirst("os"))
        assertEquals("Bearer tok", bearer.getFirst("Authorization"))
    }

    @Test
    fun getCommonQueryAndJsonBodies() {
        call<Any> { getCommon(url + "list", hashMapOf("page" to 1), it) }
        // Each query pair is written as key=value followed by &, so one pair leaves a trailing &.
        assertEquals("/list?page=1&", next().uri)

        val json = "application/json; charset=utf-8"
        call<Any> { commonPostBody(url + "a", hashMapOf<String, Any>("n" to 1), it) }
        // A map and a JSONObject both go out as a JSON body with the UTF-8 JSON content type, and
        // the method name decides the verb.
        next().run { assertEquals(listOf("POST", """{"n":1}""", json), listOf(method, body, headers.getFirst("Content-Type"))) }
        call<Any> { commonPutBody(url + "c", JSONObject().put("t", true), it) }
        next().run { assertEquals(listOf("PUT", """{"t":true}""", json), listOf(method, body, headers.getFirst("Content-Type"))) }
    }

    @Test
    fun executeRespStates() {
        // sendSms answers without data, which is reported as STATE_EMPTY. The ApiServer keeps the
        // code so lastCode can read it.
        assertEquals(DataState.STATE_EMPTY, call<Any> { sendSms("13900000001", "86", it) }.dataState)
        val code = TestSupport.api.lastCode("86", "13900000001")
        val login = call<Any> { loginAccount("13900000001", code, "86", it) }
        assertEquals(DataState.STATE_SUCCESS, login.dataState)
        val token = (login.data as Map<*, *>)["access_token"] as String

        // The same call goes from FAILED with no token, to EMPTY with the token but no course, to
        // SUCCESS after addCourse.
        assertEquals(DataState.STATE_FAILED, call { getUserCourse(it) }.dataState)
        AccountManager.instance.setAccessToken(token)
        assertEquals(DataState.STATE_EMPTY, call { getUserCourse(it) }.dataState)
        TestSupport.api.addCourse(token, "c1", "h1")
        assertEquals(DataState.STATE_SUCCESS, call { getUserCourse(it) }.dataState)

        // A refused connection, and Robolectric reports no usable network: the network message.
        val closed = ServerSocket(0).use { it.localPort }
        // The socket is closed as soon as its port is read, so nothing listens there and the
        // connection is refused.
        val error = call<Any> { getCommon("http://127.0.0.1:$closed/", null, it) }
        assertEquals(DataState.STATE_ERROR, error.dataState)
        assertEquals("您的网络出现问题，请稍后再试", error.errorMsg)
    }

    @Test
    fun getServiceBeforeGetApiThrows() {
        // Setting the lateinit backing field to null by reflection returns RetrofitManager to its
        // state before getApi, so getService hits the uninitialized property.
        RetrofitManager::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }.set(null, null)
        assertThrows(UninitializedPropertyAccessException::class.java) { RetrofitManager.getService(RetrofitApi::class.java) }
        RetrofitManager.getApi()
        assertNotNull(RetrofitManager.getService(RetrofitApi::class.java))
    }
}
