package com.quavidex.client.callerid.utils

import java.io.BufferedReader
import java.io.File

/**
 * Reads a tab-separated file in batches of rows, each row split into its columns. The file is
 * opened at the first read: ProfileCacheManager opens it before the download has written it.
 */
class TabSeparatedFile private constructor(file: File) {

    private val opened = lazy { file.bufferedReader() }
    private val reader: BufferedReader by opened

    /** Up to count rows; an empty list once the file is read to its end. */
    fun parseLines(count: Int): List<Array<String>> {
        val rows = ArrayList<Array<String>>()
        while (rows.size < count) {
            val line = reader.readLine() ?: break
            if (line.isNotEmpty()) rows.add(line.split('\t').toTypedArray())
        }
        return rows
    }

    fun close() {
        if (opened.isInitialized()) reader.close()
    }

    companion object {
        @JvmStatic
        fun openFromFile(file: File) = TabSeparatedFile(file)
    }
}
