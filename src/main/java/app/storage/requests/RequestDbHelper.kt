/*
 * Opens the database file named by DB_NAME at schema version 1 and creates stored_requests on
 * first open. Because the version stays at 1, the empty onUpgrade currently never runs.
 */
package app.storage.requests

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RequestDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS stored_requests (_id INTEGER PRIMARY KEY,type TEXT,body TEXT,retry_count INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Single schema version; nothing to migrate.
    }

    companion object {
        const val DB_NAME = "Elixir.db"
    }
}
