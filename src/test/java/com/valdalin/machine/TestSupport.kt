package com.valdalin.machine

import android.os.Looper
import apiserver.ApiServer
import org.robolectric.Shadows.shadowOf
import speechserver.SpeechServer

/**
 * The stand-ins, started once per test run: the app's settings are read once (RetrofitManager and
 * SpeechWebSocket keep what they first read), so every test shares these servers.
 */
object TestSupport {
    val api: ApiServer by lazy {
        speech // any screen with a web page creates SpeechWebSocket, which reads its setting then
        ApiServer.start(0).also {
            System.setProperty("api.host", it.baseUrl())
            System.setProperty("cos.endpoint", it.baseUrl() + "cos")
        }
    }

    val speech: SpeechServer by lazy {
        SpeechServer.start(0).also { System.setProperty("speech.url", it.url()) }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
