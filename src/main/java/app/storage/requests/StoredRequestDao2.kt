/*
 * Performs reads, inserts, batch updates and batch deletes on stored_requests through
 * RequestDbHelper. Each method opens its own database handle and closes it before returning, so no
 * connection is held between calls. Callers supply the Cursor-to-StoredRequest mapping when
 * reading.
 */
package app.storage.requests

import android.database.Cursor
import app.di.sources.StoredRequest
import java.io.IOException

/**
 * Reads and writes pending requests in the stored_requests table.
 */
class StoredRequestDao2(private val repostDb: RequestDbHelper) {
    /**
     * The block runs once per row, with the cursor already positioned on that row. A null result
     * drops the row, so three rows with one null give a list of two, and an empty table gives an
     * empty list.
     */
    fun queryAll(block: Cursor.() -> StoredRequest?) : MutableList<StoredRequest> {
        val items = mutableListOf<StoredRequest>()
        repostDb.readableDatabase.use {
            it.rawQuery("SELECT * FROM stored_requests", null).use {
                while (it.moveToNext()) {
                    it.block()?.let(items::add)
                }
            }
        }
        return items
    }

    /**
     * Deletes one id at a time with no transaction, so rows that were deleted stay deleted even
     * when other ids fail. Deleting ids [1, 2] with no row 2 removes row 1, then throws naming
     * [2], after the database is closed.
     */
    @Throws(IOException::class)
    fun deleteByIds(ids: List<Int>) {
        val failedIds = mutableListOf<Int>()
        repostDb.writableDatabase.use {
            ids.forEach { id ->
                val affectedRows = it.delete("stored_requests", "_id=?", arrayOf(id.toString()))
                if (affectedRows == 0) failedIds += id
            }
        }
        if (failedIds.isNotEmpty()) {
            throw IOException("Failed to delete requests with ids = $failedIds")
        }
    }

    /**
     * _id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY. The new row id returned by
     * executeInsert is discarded.
     */
    fun insert(request: StoredRequest) {
        repostDb.writableDatabase.use {
            val stmt =
                    it.compileStatement("INSERT INTO stored_requests(type, body, retry_count) VALUES(?,?,?)")
            stmt.bindString(1, request.type.toString())
            stmt.bindString(2, request.body)
            stmt.bindLong(3, request.retryCount.toLong())
            stmt.executeInsert()
        }
    }

    /**
     * All updates run in one transaction, so an exception before setTransactionSuccessful rolls
     * back every row. An id that matches no row updates nothing, with no error raised.
     */
    fun updateAll(requests: List<StoredRequest>) {
        val database = repostDb.writableDatabase
        try {
            database.beginTransaction()
            val stmt =
                    database.compileStatement("UPDATE stored_requests SET type = ?, body = ?, retry_count = ? WHERE _id = ?")
            for (request in requests) {
                // Clears the previous request's values before the statement is rebound and reused.
                stmt.clearBindings()
                stmt.bindString(1, request.type.toString())
                stmt.bindString(2, request.body)
                stmt.bindLong(3, request.retryCount.toLong())
                stmt.bindLong(4, request.id.toLong())
                stmt.executeUpdateDelete()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            database.close()
        }
    }
}
