/*
 * Holds one process-wide Room database, built on first request with every migration from version 1
 * to 14 registered and cached in a volatile field.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.quavidex.client.database.db.HiyaRoomDb

object DatabaseHolder {
    /**
     * Volatile makes the instance written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    @Volatile
    private var database: HiyaRoomDb? = null

    private fun buildDatabase(context: Context): HiyaRoomDb {

        // build() does not open the file; Room runs the chained steps on first open, so a stored
        // version 3 goes through 3 to 4 up to 13 to 14, eleven migrations.
        return Room.databaseBuilder(context, HiyaRoomDb::class.java, "Hiya.db")
            .addMigrations(Migrations.migration1To2)
            .addMigrations(Migrations.migration2To3)
            .addMigrations(Migrations.migration3To4)
            .addMigrations(Migrations.migration4To5)
            .addMigrations(Migrations.migration5To6)
            .addMigrations(Migrations.migration6To7)
            .addMigrations(Migrations.migration7To8)
            .addMigrations(Migrations.migration8To9)
            .addMigrations(Migrations.migration9To10)
            .addMigrations(Migrations.migration10To11)
            .addMigrations(Migrations.migration11To12)
            .addMigrations(Migrations.migration12To13)
            .addMigrations(Migrations.migration13To14)
            .build()
    }

    // Lazily builds the database once, with double-checked locking
    @JvmStatic
    fun getDatabase(context: Context): HiyaRoomDb {
        return database ?: synchronized(this) {
            // The second null check stops a thread that waited on the lock from building another
            // instance; only the first caller's context is used.
            database ?: buildDatabase(context).also { database = it }
        }
    }
}
