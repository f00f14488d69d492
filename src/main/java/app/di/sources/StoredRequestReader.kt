/*
 * Turns the cursor's current row into a StoredRequest, reading the _id, type, body and retry_count
 * columns by name.
 */
package app.di.sources

import android.database.Cursor
import com.quavidex.client.repost.data.StoredRequestType

class StoredRequestReader {
    fun readFromCursor(cursor: Cursor): StoredRequest? {
        var ret: StoredRequest? = null

        // Returns null when the cursor is closed or not on a row, so the caller must position it
        // first.
        cursor.let { recordCursor ->
            if (!recordCursor.isClosed && !recordCursor.isBeforeFirst && !recordCursor.isAfterLast) {
                // A null type column is passed as an empty string; when fromValue gives null, no
                // request is built and null is returned.
                StoredRequestType.fromValue(
                    recordCursor.getString(recordCursor.getColumnIndexOrThrow("type"))
                        ?: ""
                )?.let { type ->
                    ret = StoredRequest(
                        id = recordCursor.getInt(recordCursor.getColumnIndexOrThrow("_id")),
                        type = type,
                        body = recordCursor.getString(recordCursor.getColumnIndexOrThrow("body")),
                        retryCount = recordCursor
                            .getInt(recordCursor.getColumnIndexOrThrow("retry_count"))
                    )
                }
            }
        }

        return ret
    }

}
