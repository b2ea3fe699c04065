/*
 * Drives voice input from the course tab's web page through the page's JavaScript interface.
 * Robolectric's AudioRecord is fed by a scripted microphone source, and the speech socket talks to
 * the test speech server. Each microphone read is counted in reads and each recorder served is
 * kept in recorders, so a test can compute what the server should report and check recorder
 * states. Tests start recording, wait for enough reads, end the utterance and compare the
 * javascript URL last loaded into the page with the expected callback.
 */
package com.valdalin.machine

import android.Manifest
import android.media.AudioRecord
import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.config.ViewIds
import app.speech.AudioRecorder
import app.speech.SpeechWebSocket
import com.valdalin.machine.TestSupport.waitFor
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.WebJSManager
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.ui.fragment.CourseFragmentBase
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var page: WebView
    private lateinit var js: WebJSManager

    /** Reads served by the microphone: each blocks 60 ms, like a device, and gives samples at half scale. */
    private val reads = AtomicInteger()

    /** The recorders the microphone has served, in order. */
    private val recorders = CopyOnWriteArrayList<AudioRecord>()

    @Before
    fun openCourseTab() {
        // Touching both starts the servers before MainActivity reads their settings.
        TestSupport.api
        TestSupport.speech
        AccountManager.instance.logout()
        val source = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(60)
                // Samples are little-endian 16-bit, so 0x40 in each high byte gives 0x4000, half
                // of full scale, which the server reports as a 50% peak.
                for (i in offset until offset + size step 2) data[i + 1] = 0x40
                reads.incrementAndGet()
                return size
            }
        }
        // The provider may be asked more than once for the same recorder; addIfAbsent keeps each
        // recorder once.
        ShadowAudioRecord.setSourceProvider { recorders.addIfAbsent(it); source }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = main.get().supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment_activity_main) as NavHostFragment
        // The course tab is the navigation host's current fragment; its page has WebJSManager
        // registered as valdalinApp.
        val course = nav.childFragmentManager.primaryNavigationFragment as CourseFragmentBase
        // Without an X5 core the Tencent WebView wraps a system WebView.
        page = course.getWebView().view as WebView
        js = shadowOf(page).getJavascriptInterface("valdalinApp") as WebJSManager
    }

    @After
    fun close() {
        main.destroy()
    }

    private fun grantAndStart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        js.appAudioRecorderStart(null)
        // Recording has started once the page has been told onRecordStart.
        waitFor { shadowOf(page).lastLoadedUrl == "javascript:onRecordStart()" }
    }

    /** Ends the utterance, lets the 200 ms before the stop message pass, and returns what the page gets. */
    private fun endAndAwaitText(): String {
        js.appAudioRecorderEnd(null)
        // The sleep lets background threads pass the delay in real time, and idleFor advances the
        // looper clock by the same amount.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor { shadowOf(page).lastLoadedUrl.startsWith("javascript:onAppRecordFinished(") }
        return shadowOf(page).lastLoadedUrl
    }

    /** The stand-in's answer for every chunk read so far. */
    private fun answerForAllReads(): String {
        // Each read returns 1920 bytes, which at 32000 bytes per second is 0.06 s; 5 reads give
        // 9600 bytes and 0.30 s.
        val bytes = reads.get() * 1920
        // %% prints a literal percent sign.
        return String.format(Locale.ROOT, "javascript:onAppRecordFinished('收到语音 %.2f 秒, %d 字节, 峰值 50%%')",
            bytes / 32000.0, bytes)
    }

    @Test
    fun pageRecordsVoiceAndGetsTheText() {
        js.appAudioRecorderStart(null)
        val asked = shadowOf(main.get()).lastRequestedPermission
        // Without the permission, the first start only requests it, under request code 1002.
        assertEquals(1002, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)

        grantAndStart()
        waitFor { reads.get() >= 3 }
        val text = endAndAwaitText()
        // Every chunk streamed once, from this one recording only.
        assertEquals(answerForAllReads(), text)
        // Nothing is left buffered once the text has been delivered.
        assertTrue(AudioRecorder.instance.getChunks().isEmpty())

        // The page starts twice before ending: the earlier recorder is stopped, not left holding the microphone.
        grantAndStart()
        js.appAudioRecorderStart(null)
        // Three recorders: the first recording, then one for each of the two later starts.
        waitFor { recorders.size == 3 }
        // recorders[1] is the one the third start replaced.
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorders[1].recordingState)
    }

    @Test
    fun audioRecordedWhileDisconnectedIsReplayedOnReconnect() {
        grantAndStart()
        assertTrue(SpeechWebSocket.instance.ready)
        waitFor { reads.get() >= 2 }
        // The server drops the connection mid-utterance; recording goes on.
        TestSupport.speech.connections.forEach { it.closeConnection(1006, "dropped") }
        waitFor { !SpeechWebSocket.instance.ready }
        val before = reads.get()
        // At least two reads happen while disconnected, and they can only reach the server if
        // replayed.
        waitFor { reads.get() >= before + 2 }

        val text = endAndAwaitText()
        // The expected answer counts reads from before, during and after the drop, so none may be
        // lost.
        assertEquals(answerForAllReads(), text)
        assertTrue(SpeechWebSocket.instance.ready)
    }

    @Test
    fun recognisedTextIsEscapedForTheScript() {
        grantAndStart()
        // The server sends text with a quote, a backslash and CR LF.
        TestSupport.speech.broadcast("it's C:\\temp\r\nnext")
        waitFor { shadowOf(page).lastLoadedUrl != "javascript:onRecordStart()" }
        // Each of these is backslash-escaped, so the text stays a valid single-quoted script
        // string.
        assertEquals("javascript:onAppRecordFinished('it\\'s C:\\\\temp\\r\\nnext')", shadowOf(page).lastLoadedUrl)
    }
}
