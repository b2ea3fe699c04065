/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM on a background thread. Each read buffer is
 * copied into a ByteString that is appended to a shared chunk list and passed to the caller's
 * callback. start swallows any failure from creating or starting the recorder. stopRecording
 * clears the flag and releases the recorder, which ends the read loop. The chunk list is written
 * by the recording thread and read or cleared by callers through the shared instance.
 */
package app.speech

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import kotlin.concurrent.thread
import okio.ByteString
import okio.ByteString.Companion.toByteString

class AudioRecorder {

    private var audioRecord: AudioRecord? = null
    @Volatile
    private var recording = false
    /**
     * 1920 bytes at 16000 samples per second and 2 bytes per sample is 960 samples, or 60 ms of
     * audio per chunk.
     */
    private val bufferSize = 1920
    private val sampleRate = 16000
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    private val chunks = ArrayList<ByteString>()

    @SuppressLint("MissingPermission")
    private fun startRecording(block: (ByteString) -> Unit) {
        // A recording still running is stopped and its recorder released first.
        stopRecording()
        chunks.clear()
        recording = true
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
        // Started here, so a recorder that failed to initialise throws to start(), not on the thread.
        record.startRecording()

        thread {
            Log.i("dxx", "start record.........")

            val buffer = ByteArray(bufferSize)

            // A recorder stopped by a later start ends its own loop.
            while (recording && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                if (record.read(buffer, 0, bufferSize) > 0) {
                    // The copy keeps the handed-out chunk from being overwritten by the next read
                    // into the reused buffer.
                    val chunk = buffer.copyOf(bufferSize).toByteString()
                    chunks.add(chunk)
                    block.invoke(chunk)
                }
            }
        }

        // The field is set only after the thread starts, so stopRecording can stop this recorder.
        audioRecord = record
    }

    fun start(block: (ByteString) -> Unit) {
        // Any exception, such as a missing permission or a failed recorder, is discarded, and the
        // caller gets no signal.
        runCatching { startRecording(block) }
    }

    fun clearChunks() {
        chunks.clear()
    }

    fun reset() {
        stopRecording()
        chunks.clear()
    }

    /**
     * Returns the live list the recording thread appends to, not a snapshot.
     */
    fun getChunks(): ArrayList<ByteString> = chunks

    fun stopRecording() {
        // Clearing the flag first lets the read loop end even if stop or release throws.
        recording = false
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }

    companion object {
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AudioRecorder() }
        val instance get() = instanceLazy
    }
}
