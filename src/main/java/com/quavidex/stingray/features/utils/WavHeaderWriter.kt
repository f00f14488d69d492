package com.quavidex.stingray.features.utils

import android.media.AudioFormat
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns the raw PCM that WaveRecorder wrote to filePath into a WAV file by putting the 44-byte
 * RIFF header in front of it.
 */
class WavHeaderWriter(private val filePath: String, private val waveConfig: WaveRecorder.WaveConfig) {

    fun writeHeader() {
        val file = File(filePath)
        val pcm = file.readBytes()
        file.writeBytes(header(pcm.size) + pcm)
    }

    private fun header(dataSize: Int): ByteArray {
        val channels = if (waveConfig.channels == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val bitsPerSample = when (waveConfig.audioEncoding) {
            AudioFormat.ENCODING_PCM_8BIT -> 8
            AudioFormat.ENCODING_PCM_FLOAT -> 32
            else -> 16
        }
        val blockAlign = channels * bitsPerSample / 8
        val byteRate = waveConfig.sampleRate * blockAlign
        // PCM is format 1, IEEE float is format 3.
        val format: Short = if (bitsPerSample == 32) 3 else 1
        return ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray(Charsets.US_ASCII))
            putInt(HEADER_SIZE - 8 + dataSize)
            put("WAVE".toByteArray(Charsets.US_ASCII))
            put("fmt ".toByteArray(Charsets.US_ASCII))
            putInt(16)
            putShort(format)
            putShort(channels.toShort())
            putInt(waveConfig.sampleRate)
            putInt(byteRate)
            putShort(blockAlign.toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray(Charsets.US_ASCII))
            putInt(dataSize)
        }.array()
    }

    companion object {
        private const val HEADER_SIZE = 44
    }
}
