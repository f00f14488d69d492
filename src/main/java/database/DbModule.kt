package database

import android.content.Context
import app.database.DatabaseHolder
import com.quavidex.client.database.db.HiyaRoomDb

/**
 * Provides the engine's Room database, one per process through DatabaseHolder.
 */
class DbModule(private val context: Context) {
    fun provideDatabase(): HiyaRoomDb = DatabaseHolder.getDatabase(context)
}
