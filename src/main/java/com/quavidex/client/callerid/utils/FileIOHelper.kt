package com.quavidex.client.callerid.utils

import android.content.Context
import okhttp3.ResponseBody
import java.io.File

/**
 * The downloaded cache files, one per name, in the app's cache folder.
 */
class FileIOHelper(private val context: Context) {

    fun createFile(name: String): File = File(context.cacheDir, name)

    /**
     * Writes the body's lines to the named file, at most rowLimit of them (a limit of 0 or less
     * keeps every line). The body is closed afterwards.
     */
    fun writeToFile(body: ResponseBody, name: String, rowLimit: Int) {
        body.use { responseBody ->
            createFile(name).bufferedWriter().use { writer ->
                responseBody.charStream().buffered().useLines { lines ->
                    val kept = if (rowLimit > 0) lines.take(rowLimit) else lines
                    kept.forEach { line ->
                        writer.write(line)
                        writer.newLine()
                    }
                }
            }
        }
    }
}
