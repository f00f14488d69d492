/*
 * Defines the schema upgrade steps for the Room database, one Migration per version pair from 1 to
 * 2 through 13 to 14, each issuing raw SQL through execSQL. The private objects are exposed
 * through read-only getters that the database builder registers, and Room chains them in version
 * order, so every step assumes the schema left by the one before it. Several steps rebuild a table
 * by creating a temporary copy, copying rows, dropping the original and renaming the copy, which
 * lets them change keys, constraints or the column set. Room then checks the result against the
 * schema the database class declares and fails the open on a mismatch.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Creates local_override_ids from nothing, touching no existing rows; the inline UNIQUE on
     * phone_number allows at most one override row per number.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        // Names are held as properties of the anonymous object and spliced into the SQL with
        // string templates, so they must match the expected schema exactly.
        val localOverrideIdsV2 = "local_override_ids"
        val localOverrideId = "_id"
        val phoneNumber = "phone_number"
        val reportedName = "reported_name"
        val userComment = "user_comment"
        val categoryName = "category_name"
        val reputationCategoryId = "reputation_category_id"
        val profileTag = "profile_tag"

        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS makes this a no-op when the table is already present, in which case
            // its existing shape is kept.
            database.execSQL("CREATE TABLE IF NOT EXISTS $localOverrideIdsV2 (`$localOverrideId` INTEGER PRIMARY KEY , `$phoneNumber` TEXT NOT NULL UNIQUE, `$reportedName` TEXT, `$userComment` TEXT, `$categoryName` TEXT, `$reputationCategoryId` INTEGER, `$profileTag` TEXT)")
        }
    }

    // Rebuilds caller_ids, local_override_ids and translated_strings through temporary tables
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {

        // Temporary name for the rebuilt table; it takes the caller_ids name again at the end of
        // the first block.
        val newCallerIds = "caller_ids_temp"

        // These twenty-two columns are declared in the order the copy relies on: INSERT with
        // SELECT * maps by position, so the old caller_ids must have exactly this many columns in
        // this order.
        val rowId = "_id"
        val entityType = "entity_type"
        val phoneNumber = "phone_number"
        val reputationLevel = "reputation_level"
        val displayName = "display_name"
        val displayLocation = "display_location"
        val displayImageUrl = "display_image_url"
        val attributionImage = "attribution_image"
        val attributionUrl = "attribution_url"
        val attributionName = "attribution_name"
        val profileTag = "profile_tag"
        val displayLineType = "display_line_type"
        val entityExpiredTimeMillis = "entity_expired_time_millis"
        val sourceType = "source_type"
        val lastAccessTimeMillis = "last_access_time_millis"
        val profileIconType = "profile_icon_type"
        val reputationCategoryId = "reputation_category_id"
        val categoryName = "category_name"
        val displayCategoryName = "display_category_name"
        val lineTypeId = "line_type_id"
        val displayDetail = "display_detail"
        val displayDescription = "display_description"

        // local_override_ids
        val localOverrideIds = "local_override_ids"
        // The override table also reuses phoneNumber, categoryName, reputationCategoryId and
        // profileTag from the caller_ids names above, so renaming one of those changes both
        // tables.
        val localOverrideId = "_id"
        val reportedName = "reported_name"
        val userComment = "user_comment"

        val translatedStrings = "translated_strings"
        val translatedStringsId = "_id"
        val key = "key"
        val translatedText = "translated_text"

        override fun migrate(database: SupportSQLiteDatabase) {
            // phone_number is NOT NULL here, so any old row with a null number makes the copy
            // below fail and the whole migration with it.
            database.execSQL("CREATE TABLE IF NOT EXISTS $newCallerIds (`$rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `$entityType` TEXT, `$phoneNumber` TEXT NOT NULL, `$reputationLevel` TEXT, `$displayName` TEXT, `$displayLocation` TEXT, `$displayImageUrl` TEXT, `$attributionImage` TEXT, `$attributionUrl` TEXT, `$attributionName` TEXT, `$profileTag` TEXT, `$displayLineType` TEXT, `$entityExpiredTimeMillis` INTEGER, `$sourceType` TEXT, `$lastAccessTimeMillis` INTEGER, `$profileIconType` TEXT, `$reputationCategoryId` INTEGER, `$categoryName` TEXT, `$displayCategoryName` TEXT, `$lineTypeId` TEXT, `$displayDetail` TEXT, `$displayDescription` TEXT)")
            // The index is built on the temporary table and stays attached through the rename,
            // keeping the name index_caller_ids_phone_number; it is unique here and made
            // non-unique in 4 to 5.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_caller_ids_phone_number` ON $newCallerIds (`$phoneNumber`)")
            database.execSQL("INSERT INTO $newCallerIds  SELECT * FROM caller_ids")
            // Dropping the original first frees the caller_ids name; reversing these two
            // statements would make the rename fail.
            database.execSQL("DROP TABLE caller_ids")
            database.execSQL("ALTER TABLE $newCallerIds RENAME TO caller_ids")

            val newLocalIds = "local_override_ids_temp"
            // local_override_ids is rebuilt with an AUTOINCREMENT key and a separate unique index
            // in place of the inline UNIQUE; its seven columns line up positionally with those
            // created in 1 to 2.
            database.execSQL("CREATE TABLE IF NOT EXISTS $newLocalIds (`$localOverrideId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `$phoneNumber` TEXT NOT NULL, `$reportedName` TEXT, `$userComment` TEXT, `$categoryName` TEXT, `$reputationCategoryId` INTEGER, `$profileTag` TEXT)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `${"index_local_override_ids_phone_number"}` ON $newLocalIds (`$phoneNumber`)")
            database.execSQL("INSERT INTO $newLocalIds  SELECT * FROM $localOverrideIds")
            database.execSQL("DROP TABLE $localOverrideIds")
            database.execSQL("ALTER TABLE $newLocalIds RENAME TO $localOverrideIds")

            val newTranslatedStrings = "translated_strings_temp"
            // translated_strings gets the same treatment with three columns; the index is named
            // index_translated_strings_key because the template inserts the value of key.
            database.execSQL("CREATE TABLE IF NOT EXISTS $newTranslatedStrings (`$translatedStringsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `$key` TEXT NOT NULL, `$translatedText` TEXT)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `${"index_translated_strings_$key"}` ON $newTranslatedStrings (`$key`)")
            // The old translated_strings must exist at version 2 with three columns in this order,
            // otherwise the positional copy fails.
            database.execSQL("INSERT INTO $newTranslatedStrings  SELECT * FROM $translatedStrings")
            database.execSQL("DROP TABLE $translatedStrings")
            database.execSQL("ALTER TABLE $newTranslatedStrings RENAME TO $translatedStrings")
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {

        val callerIdsTable = "caller_ids"
        val columnLanguageTag = "language_tag"

        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds a nullable language_tag; rows already present read it as NULL since no default
            // is given.
            database.execSQL("ALTER TABLE $callerIdsTable ADD COLUMN `$columnLanguageTag` TEXT")
        }
    }

    // Replaces the unique phone number index on caller_ids with a non-unique one
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {

        val indexCallerIdsPhoneNumber = "index_caller_ids_phone_number"
        val callerIdsTable = "caller_ids"
        val phoneNumberCol = "phone_number"

        override fun migrate(database: SupportSQLiteDatabase) {
            // DROP INDEX has no IF EXISTS, so this step requires the index from 2 to 3 to be
            // present.
            database.execSQL("DROP INDEX $indexCallerIdsPhoneNumber;")
            // Same name but without UNIQUE, so several caller_ids rows may now share one
            // phone_number.
            database.execSQL("CREATE INDEX `$indexCallerIdsPhoneNumber` ON $callerIdsTable (`$phoneNumberCol`)")
        }
    }

    /**
     * This migration creates the postevent_data table.
     */
    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every column except _id is NOT NULL with no default, so each insert must supply all
            // eleven others.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS postevent_data (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`direction` TEXT NOT NULL, " +
                        "`phone_number` TEXT NOT NULL, " +
                        "`country_hint` TEXT NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`is_missed` INTEGER NOT NULL, " +
                        "`is_blocked` INTEGER NOT NULL, " +
                        "`is_contact` INTEGER NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`profile_tag` TEXT NOT NULL, " +
                        "`block_reason` INTEGER NOT NULL)"
            )

            // Although rows are keyed by _id, this unique index limits postevent_data to one row
            // per phone_number.
            database.execSQL(
                """CREATE UNIQUE INDEX IF NOT EXISTS `index_postevent_data_phone_number` ON postevent_data (`phone_number`)"""
            )
        }
    }

    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {

        val callerIdsTable = "caller_ids"
        val displayBackgroundUrl = "display_background_url"
        val displayBackgroundAssetType = "display_background_assettype"

        override fun migrate(database: SupportSQLiteDatabase) {
            // Both new columns are nullable text; the second is spelled
            // display_background_assettype, and that exact name is what the schema check compares.
            database.execSQL("ALTER TABLE $callerIdsTable ADD COLUMN `$displayBackgroundUrl` TEXT")
            database.execSQL("ALTER TABLE $callerIdsTable ADD COLUMN `$displayBackgroundAssetType` TEXT")
        }
    }

    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Holds each blocked number in raw and normalized form; country_calling_code is the
            // only nullable column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS block_numbers (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`phone_number` TEXT NOT NULL, " +
                        "`normalized_number` TEXT NOT NULL, " +
                        "`created_time_millis` INTEGER NOT NULL, " +
                        "`is_partial` INTEGER NOT NULL, " +
                        "`country_calling_code` INTEGER)"
            )

            // The unique pair lets one normalized number appear once per distinct is_partial
            // value, for example once with 0 and once with 1, but never twice with the same flag.
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_block_numbers_normalized_number_is_partial` " +
                        "ON block_numbers (`normalized_number`, `is_partial`)"
            )
        }
    }

    private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // time_created has no default, so overrides saved before version 9 have NULL there.
            database.execSQL(
                """ALTER TABLE local_override_ids ADD COLUMN `time_created` INTEGER"""
            )
        }
    }


    /**
     * Recreates the postevent_data table with its new columns.
     */
    private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        // DROP TABLE has no IF EXISTS, so postevent_data from 5 to 6 must be present.
        override fun migrate(database: SupportSQLiteDatabase) {
            // existing rows are dropped, not migrated
            database.execSQL("DROP TABLE postevent_data")
            // The new shape drops is_missed, is_blocked and block_reason and adds termination,
            // call_disposition and verification_status, all NOT NULL text.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS postevent_data (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`direction` TEXT NOT NULL, " +
                        "`phone_number` TEXT NOT NULL, " +
                        "`country_hint` TEXT NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`termination` TEXT NOT NULL, " +
                        "`call_disposition` TEXT NOT NULL, " +
                        "`is_contact` INTEGER NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`profile_tag` TEXT NOT NULL, " +
                        "`verification_status` TEXT NOT NULL)"
            )

            // The old index went away with the dropped table, so it is recreated on the new one
            // under the same name.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_postevent_data_phone_number` ON postevent_data (`phone_number`)")
        }
    }

    private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // call_logs puts its id key last; that order only matters to positional copies, and 12
            // to 13 avoids the issue by naming every column.
            database.execSQL("CREATE TABLE IF NOT EXISTS call_logs (`native_call_id` INTEGER, `screened_call_id` TEXT, `phone_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `country_iso` TEXT NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `call_reason` TEXT, `screened_call_type` TEXT, `voicemail_transcription` TEXT, `voicemail_duration` INTEGER, `encryption_iv` TEXT, `encryption_secret` TEXT, `display_name` TEXT, `display_detail` TEXT, `display_description` TEXT, `reputation` TEXT, `image_url` TEXT, `entity_type` TEXT, `line_type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            // SQLite treats NULLs as distinct in a unique index, so any number of rows may lack a
            // screened_call_id while non-null ids stay unique.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_logs_screened_call_id` on call_logs (`screened_call_id`)")
        }
    }

    private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        // Rows logged before this step get NULL for voicemail_played; call_identity is created
        // without any index.
        override fun migrate(database: SupportSQLiteDatabase) {
            // added `voicemail_played` column on `call_logs`
            database.execSQL("ALTER TABLE call_logs ADD COLUMN `voicemail_played` INTEGER")

            // Added a new table `call_identity`
            database.execSQL("CREATE TABLE IF NOT EXISTS call_identity (`phone_number` TEXT NOT NULL, `date` INTEGER NOT NULL, `call_log_id` INTEGER, `display_name` TEXT, `display_detail` TEXT, `display_description` TEXT, `reputation` TEXT, `image_url` TEXT, `entity_type` TEXT, `line_type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        // Columns are copied by name, so only the fifteen kept columns move across; display_name
        // through line_type are left behind.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds call_logs without the display columns
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS call_logs_temp (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`native_call_id` INTEGER, " +
                        "`screened_call_id` TEXT, " +
                        "`phone_number` TEXT NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`country_iso` TEXT NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`call_reason` TEXT, " +
                        "`screened_call_type` TEXT, " +
                        "`voicemail_transcription` TEXT, " +
                        "`voicemail_duration` INTEGER, " +
                        "`voicemail_played` INTEGER, " +
                        "`encryption_iv` TEXT, " +
                        "`encryption_secret` TEXT" +
                        ")"
            )

            // Insert data
            database.execSQL(
                "INSERT INTO call_logs_temp (" +
                        "id, native_call_id, screened_call_id, phone_number, type, country_iso, " +
                        "date, duration, call_reason, screened_call_type, voicemail_transcription, " +
                        "voicemail_duration, voicemail_played, encryption_iv, encryption_secret" +
                        ") " +
                        "SELECT id, native_call_id, screened_call_id, phone_number, type, country_iso, " +
                        "date, duration, call_reason, screened_call_type, voicemail_transcription, " +
                        "voicemail_duration, voicemail_played, encryption_iv, encryption_secret " +
                        "FROM call_logs"
            )

            // Drop the old table
            database.execSQL("DROP TABLE call_logs")

            // Rename the new table to the original name
            database.execSQL("ALTER TABLE call_logs_temp RENAME TO call_logs")

            // call_logs_temp was created without an index and the old one vanished with DROP
            // TABLE, so it is rebuilt on the renamed table with the same name and uniqueness as in
            // 10 to 11.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_logs_screened_call_id` ON call_logs (`screened_call_id`)")
        }
    }

    private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The three text columns are nullable and start as NULL on existing call_identity
            // rows.
            database.execSQL("ALTER TABLE call_identity ADD COLUMN `display_category_name` TEXT")
            database.execSQL("ALTER TABLE call_identity ADD COLUMN `display_location` TEXT")
            database.execSQL("ALTER TABLE call_identity ADD COLUMN `line_type_id` TEXT")
            // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so
            // DEFAULT 0 is required; existing rows read verified as 0.
            database.execSQL("ALTER TABLE call_identity ADD COLUMN `verified` INTEGER DEFAULT 0 NOT NULL")
        }
    }

    /**
     * Read-only accessors over the private migrations; declaration order here does not matter,
     * since Room picks migrations by their start and end versions.
     */
    val migration10To11: Migration
        get() = MIGRATION_10_11

    val migration11To12: Migration
        get() = MIGRATION_11_12


    val migration12To13: Migration
        get() = MIGRATION_12_13

    val migration13To14: Migration
        get() = MIGRATION_13_14

    val migration1To2: Migration
        get() = MIGRATION_1_2

    val migration2To3: Migration
        get() = MIGRATION_2_3

    val migration3To4: Migration
        get() = MIGRATION_3_4

    val migration4To5: Migration
        get() = MIGRATION_4_5

    val migration5To6: Migration
        get() = MIGRATION_5_6

    val migration6To7: Migration
        get() = MIGRATION_6_7

    val migration7To8: Migration
        get() = MIGRATION_7_8

    val migration8To9: Migration
        get() = MIGRATION_8_9

    val migration9To10: Migration
        get() = MIGRATION_9_10

}
