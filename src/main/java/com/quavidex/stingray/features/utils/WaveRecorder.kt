/*
 * Records microphone PCM into filePath on a background IO coroutine. startRecording builds the
 * AudioRecord from waveConfig, starts it and launches the writer loop. The loop reads buffers,
 * appends them to the file and posts the peak amplitude and elapsed seconds to the main thread.
 * stopRecording clears isRecording under this object's lock, stops the recorder and calls
 * writeHeader on a WavHeaderWriter. waveConfig must be set before startRecording.
 */
package com.quavidex.stingray.features.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder.AudioSource
import android.media.audiofx.NoiseSuppressor

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class WaveRecorder(private val filePath: String) {

    /**
     * onAmplitude and onDuration fire on the main dispatcher after each successful read;
     * onStateChanged fires on whichever thread calls start or stop.
     */
    var onAmplitude: ((Int) -> Unit)? = null
    var onStateChanged: ((RecorderState) -> Unit)? = null
    var onDuration: ((Long) -> Unit)? = null

    /**
     * The noise suppressor is created only while this is true.
     */
    private var NS_ENABLED = false

    private var isRecording = false
    /**
     * While true, the loop keeps reading and reporting but writes nothing to the file.
     */
    private var isPaused = false

    private lateinit var recorder: AudioRecord
    private var noiseSuppressor: NoiseSuppressor? = null

    var waveConfig = WaveConfig()

    /**
     * Bytes per 16-bit frame: 2 for mono, 4 for stereo; used to turn file length into seconds.
     */
    private var frameSize = AUDIO_FRAME_SIZE

    fun startRecording() {
        // A second start on an initialized recorder is ignored; after release its state check
        // fails, so a new recorder is built.
        if (!isInitialized()) {
            recorder = AudioRecord(
                AudioSource.MIC, waveConfig.sampleRate, waveConfig.channels,
                waveConfig.audioEncoding, AudioRecord.getMinBufferSize(
                    waveConfig.sampleRate, waveConfig.channels, waveConfig.audioEncoding))

            if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) {
                frameSize = AUDIO_STEREO_FRAME_SIZE
            }
            recorder.audioSessionId
            // Set before the loop launches, or the loop would exit immediately.
            isRecording = true
            recorder.startRecording()
            if (NS_ENABLED) noiseSuppressor = NoiseSuppressor.create(recorder.audioSessionId)
            onStateChanged?.invoke(RecorderState.RECORDING)
            GlobalScope.launch(Dispatchers.IO) {
                writeAudioDataToStorage()
            }
        }
    }

    fun stopRecording() {
        if (isInitialized()) {
            // Under the writer's lock, so no buffer is written after the header.
            synchronized(this) { isRecording = false }
            isPaused = false
            recorder.stop()
            val data = WavHeaderWriter(filePath, waveConfig)
            data.writeHeader()
            onStateChanged?.invoke(RecorderState.STOP)
        }
    }


    private suspend fun writeAudioDataToStorage() {
        val bufferSize =
            AudioRecord.getMinBufferSize(
                waveConfig.sampleRate,
                waveConfig.channels,
                waveConfig.audioEncoding
            )
        val data = ByteArray(bufferSize)
        val filePath = File(filePath)
        val os = FileOutputStream(filePath)
        while (isRecording) {
            // Failed reads skip writing and callbacks but keep looping.
            if (recorder.read(data, 0, bufferSize) != AudioRecord.ERROR_INVALID_OPERATION) {
                synchronized(this) {
                    // Rechecked under the lock, so a buffer read before stop cleared the flag is
                    // not appended afterwards.
                    if (isRecording && !isPaused)
                        os.write(data)
                }

                withContext(Dispatchers.Main) {
                    onAmplitude?.invoke(peakAmplitude(data))
                    // With 16000 Hz mono, 2 × 16000 = 32000 bytes per second; a 96000-byte file
                    // reports 3, with integer division truncating.
                    onDuration?.invoke(filePath.length()/(frameSize *waveConfig.sampleRate))
                }
            }
        }
        // The stream is closed and the recorder released only after the loop sees isRecording
        // become false.
        os.close()
        noiseSuppressor?.release()
        recorder.release()
    }


    private fun peakAmplitude(input: ByteArray): Int {
        // Convert the input byte array to a short array
        val shorts = ShortArray(input.size / 2)
        // Reads 16-bit little-endian samples; an odd trailing byte is dropped, and an empty buffer
        // gives 0.
        ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)

        // Calculate the peak amplitude
        return shorts.maxOfOrNull { abs(it.toInt()) } ?: 0
    }

    enum class RecorderState {
        RECORDING, PAUSE, STOP
    }

    /**
     * The defaults give 16 kHz mono 16-bit PCM.
     */
    data class WaveConfig(
        var sampleRate: Int = 16000,
        var channels: Int = AudioFormat.CHANNEL_IN_MONO,
        var audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
    )

    private fun isInitialized(): Boolean {
        return this::recorder.isInitialized && recorder.state == AudioRecord.STATE_INITIALIZED
    }

    companion object {
        private const val AUDIO_FRAME_SIZE = 2
        private const val AUDIO_STEREO_FRAME_SIZE = 4
    }

}
