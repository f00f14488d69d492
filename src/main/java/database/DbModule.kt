package database

import android.content.Context
import app.database.DatabaseHolder
import com.quavidex.client.database.db.HiyaRoomDb
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The caller-ID Room database, one per process.
 */
@Module
class DbModule(private val context: Context) {

    @Singleton
    @Provides
    fun provideDatabase(): HiyaRoomDb = DatabaseHolder.getDatabase(context)
}
