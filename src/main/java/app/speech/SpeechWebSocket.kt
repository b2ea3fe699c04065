/*
 * Manages one OkHttp WebSocket to a speech recognition service. connect opens the socket and, once
 * it opens, replays any buffered audio chunks between a start and a stop JSON message. sendStart,
 * sendBytes and sendStop frame live audio the same way. Text replies go to the callback set by
 * setOnMessage. The listener callbacks set connected, and every send checks it. ready is cleared
 * when a control message is dropped while disconnected, or when the socket fails between start and
 * stop.
 */
package app.speech

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONArray
import org.json.JSONObject

class SpeechWebSocket {
    /**
     * The system property speech.url overrides the built-in endpoint.
     */
    private val url = System.getProperty("speech.url", "wss://ws.voice-service.example/ws/")
    /**
     * The client is built on the first connect and retries failed connections.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .build()
    }
    private val request = Request.Builder().url(url).build()
    private val logTag = "dxx"
    private var webSocket: WebSocket? = null
    private var onMessage: ((String) -> Unit)? = null
    private var connected = false
    private var isSpeaking = false
    var ready = true

    private fun sendText(text: String) {
        Log.i(logTag, "sendMsg=====>$text")
        // While disconnected, the text is dropped rather than queued, and ready records the loss.
        if (connected) {
            webSocket?.send(text)
        } else {
            ready = false
            Log.i(logTag, "sendMsg===========>$ready")
        }
    }

    fun close() {
        // Code 1000 is a normal closure. connected becomes false only when onClosing or onClosed
        // arrives.
        webSocket?.close(1000, "Close")
    }

    fun release() {
        // The callback is cleared first, so replies arriving during the close are not delivered.
        onMessage = null
        close()
    }

    fun setOnMessage(block: (String) -> Unit) {
        onMessage = block
    }

    fun connect(chunks: ArrayList<ByteString>?, onConnected: (() -> Unit)?) {
        // Each call replaces the stored socket. Callbacks run on OkHttp's threads, not the
        // caller's.
        webSocket = httpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                connected = false
                Log.i(logTag, "onClosed========>code:$code;reason:$reason")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                connected = false
                Log.i(logTag, "onClosing========>code:$code;reason:$reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                connected = false
                // A failure while idle leaves ready as it was. Only a failure between sendStart
                // and sendStop clears it.
                if (isSpeaking) {
                    ready = false
                }
                Log.i(logTag, "onFailure===========>$ready")
                Log.i(logTag, "onFailure(========>ex:${t.message};response:${response?.body?.string()}")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Log.i(logTag, "onMessage text========>$text")
                onMessage?.invoke(text)
            }

            // Binary frames from the server are only logged.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                Log.i(logTag, "onMessage bytes========>$bytes")
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Log.i(logTag, "onOpen========>${response.body?.string()}")
                connected = true
                // onConnected runs before the replay, so it sees the socket open but the buffered
                // audio not yet sent.
                onConnected?.invoke()
                // Replay audio recorded before the connection was open.
                chunks?.apply {
                    // The inline apply lets this return exit onOpen, so an empty list sends no
                    // start or stop message.
                    if (size < 1) return
                    sendStart()
                    forEach { chunk ->
                        sendBytes(chunk)
                    }
                    sendStop()
                }
            }
        })
    }

    fun sendStart() {
        ready = true
        isSpeaking = true
        // audio_fs matches the recorder's 16000 Hz rate. is_speaking true with is_finished false
        // marks the start of an utterance.
        val s: String = JSONObject().apply {
            put("chunk_size", JSONArray().apply {
                put(5)
                put(10)
                put(5)
            })
            put("wav_name", "default")
            put("wav_format", "pcm")
            put("is_speaking", true)
            put("mode", "offline")
            put("is_finished", false)
            put("audio_fs", 16000)
        }.toString()


        sendText(s)
    }

    fun sendStop() {
        // A stop sent while connected sets ready true. While disconnected, ready is false, and
        // sendText also drops the message.
        ready = connected
        isSpeaking = false
        val s: String = JSONObject().apply {
            put("chunk_size", JSONArray().apply {
                put(5)
                put(10)
                put(5)
            })
            put("wav_name", "default")
            put("wav_format", "pcm")
            put("is_speaking", false)
            put("mode", "offline")
            put("is_finished", true)
            put("audio_fs", 16000)
        }.toString()

        sendText(s)
    }

    fun sendBytes(byteString: ByteString) {
        // Audio sent while disconnected is discarded without touching ready.
        if (connected) {
            webSocket?.send(byteString)
        }
    }

    companion object {
        /**
         * The default lazy mode is synchronized, so all threads share one instance.
         */
        private val instanceLazy by lazy { SpeechWebSocket() }
        val instance get() = instanceLazy
    }
}
