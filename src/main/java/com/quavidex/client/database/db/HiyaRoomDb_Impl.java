/*
 * Implements the Room database for seven tables that hold caller IDs, local overrides, translated
 * strings, post-event data, blocked numbers, call logs and call identities. createOpenHelper wraps
 * a RoomOpenHelper delegate at schema version 14, which creates, drops and checks the tables and
 * passes each lifecycle event to any registered callbacks. createInvalidationTracker registers the
 * same seven table names so that observers learn of writes. Seven getters each build one DAO
 * implementation on first use and cache it in a volatile field. getRequiredTypeConverters pairs
 * each DAO interface with the converter list that its implementation reports.
 */
package com.quavidex.client.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.calllog.dao.BlockNumberDao;
import app.calllog.dao.BlockNumberDaoImpl;
import dao.BlockNumberEntryDao;
import dao.BlockNumberEntryDaoImpl;
import app.calllog.dao.CallHistoryDao;
import app.calllog.dao.CallIdentityDao;
import app.calllog.dao.CallIdentityDaoImpl;
import app.calllog.dao.CallLogDaoImpl;
import dao.LocalOverrideDao;
import dao.LocalOverrideDaoImpl;
import app.calllog.dao.NumberInfoDao;
import dao.NumberInfoDaoImpl;
import dao.PostEventDataDao;
import dao.PostEventDataDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Fills in the abstract parts of HiyaRoomDb: the schema lifecycle, the tracked tables and one
 * getter for each DAO interface.
 */
public final class HiyaRoomDb_Impl extends HiyaRoomDb {
  /**
   * Each of the seven DAO fields starts null and is set once, under the lock on this, by its
   * getter. Because the field is volatile, a thread that reads it as non-null outside the lock
   * sees a fully built DAO. This field holds the BlockNumberDao that getCallLogDao creates.
   */
  private volatile BlockNumberDao callLogDao;

  private volatile CallIdentityDao callIdentityDao;

  /**
   * Holds the CallHistoryDao that getTranslatedStringDao creates as a CallLogDaoImpl.
   */
  private volatile CallHistoryDao translatedStringDao;

  /**
   * Holds the NumberInfoDao that getCallerIdDao creates.
   */
  private volatile NumberInfoDao callerIdDao;

  private volatile LocalOverrideDao localOverrideDao;

  /**
   * Holds the BlockNumberEntryDao that getBlockNumberDao creates, which is a different interface
   * from the BlockNumberDao held in callLogDao.
   */
  private volatile BlockNumberEntryDao blockNumberDao;

  private volatile PostEventDataDao postEventDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 14 passed to the delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the file to choose between creating, migrating and opening. The first hash
    // string after the delegate must equal the identity hash that createAllTables writes into
    // room_master_table. RoomOpenHelper reads that row back on open and checks it against this
    // string, and it also accepts the second hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // phone_number has only a non-unique index here, so caller_ids can hold several rows for
        // the same number, each told apart by its autoincremented _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `caller_ids` (`entity_type` TEXT, `phone_number` TEXT NOT NULL, `reputation_level` TEXT, `display_name` TEXT, `display_location` TEXT, `display_image_url` TEXT, `attribution_image` TEXT, `attribution_url` TEXT, `attribution_name` TEXT, `profile_tag` TEXT, `display_line_type` TEXT, `entity_expired_time_millis` INTEGER, `source_type` TEXT, `last_access_time_millis` INTEGER, `profile_icon_type` TEXT, `reputation_category_id` INTEGER, `category_name` TEXT, `display_category_name` TEXT, `line_type_id` TEXT, `display_detail` TEXT, `display_description` TEXT, `language_tag` TEXT, `display_background_url` TEXT, `display_background_assettype` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_caller_ids_phone_number` ON `caller_ids` (`phone_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_override_ids` (`phone_number` TEXT NOT NULL, `reported_name` TEXT, `user_comment` TEXT, `category_name` TEXT, `reputation_category_id` INTEGER, `profile_tag` TEXT, `time_created` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows at most one local_override_ids row per phone_number. A second
        // insert for the same number either fails or replaces the row, depending on the conflict
        // strategy that the DAO uses.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_override_ids_phone_number` ON `local_override_ids` (`phone_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translated_strings` (`key` TEXT NOT NULL, `translated_text` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_translated_strings_key` ON `translated_strings` (`key`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `postevent_data` (`type` TEXT NOT NULL, `direction` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `country_hint` TEXT NOT NULL, `duration` INTEGER NOT NULL, `termination` TEXT NOT NULL, `call_disposition` TEXT NOT NULL, `is_contact` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `profile_tag` TEXT NOT NULL, `verification_status` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Like local_override_ids, postevent_data keeps at most one row per phone_number, and
        // every one of its columns is NOT NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_postevent_data_phone_number` ON `postevent_data` (`phone_number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_numbers` (`phone_number` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `created_time_millis` INTEGER NOT NULL, `is_partial` INTEGER NOT NULL, `country_calling_code` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Uniqueness covers the pair, not the number alone. A normalized number stored once with
        // is_partial 0 and once with is_partial 1 gives two allowed rows, but a second row with
        // is_partial 1 for that number breaks the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_block_numbers_normalized_number_is_partial` ON `block_numbers` (`normalized_number`, `is_partial`)");
        // call_logs uses id rather than _id as its autoincrement key, and the voicemail and
        // encryption columns are nullable, so rows can exist without them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `native_call_id` INTEGER, `screened_call_id` TEXT, `phone_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `country_iso` TEXT NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `call_reason` TEXT, `screened_call_type` TEXT, `voicemail_transcription` TEXT, `voicemail_duration` INTEGER, `voicemail_played` INTEGER, `encryption_iv` TEXT, `encryption_secret` TEXT)");
        // screened_call_id is nullable, and SQLite treats NULLs as distinct in a unique index. Any
        // number of rows without a screened call ID can therefore coexist, while each non-null ID
        // can appear only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_logs_screened_call_id` ON `call_logs` (`screened_call_id`)");
        // call_identity has no index and no foreign key. call_log_id is a plain nullable integer,
        // and nothing in the schema ties it to a call_logs row or deletes it with one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_identity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `date` INTEGER NOT NULL, `call_log_id` INTEGER, `display_name` TEXT, `display_detail` TEXT, `display_description` TEXT, `display_category_name` TEXT, `display_location` TEXT, `reputation` TEXT, `image_url` TEXT, `entity_type` TEXT, `line_type` TEXT, `line_type_id` TEXT, `verified` INTEGER NOT NULL)");
        // room_master_table keeps one row, with id 42, that holds the identity hash. Because the
        // insert uses OR REPLACE, running it again overwrites the hash instead of adding a second
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a6765cf4b4e614c16f23a41c2c36d49')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // None of the tables declares a foreign key, so the drop order does not matter. IF EXISTS
        // lets this run on a database where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `caller_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `local_override_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `translated_strings`");
        _db.execSQL("DROP TABLE IF EXISTS `postevent_data`");
        _db.execSQL("DROP TABLE IF EXISTS `block_numbers`");
        _db.execSQL("DROP TABLE IF EXISTS `call_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `call_identity`");
        // mCallbacks is null-checked because no callbacks may have been registered.
        // onDestructiveMigration runs only after all seven tables are gone, so callbacks see the
        // emptied database.
        if (HiyaRoomDb_Impl.this.mCallbacks != null) {
          int _size = HiyaRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so every callback's onCreate sees all seven tables and the
        // master-table row already in place.
        if (HiyaRoomDb_Impl.this.mCallbacks != null) {
          int _size = HiyaRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored on the database object before the tracker is initialized and
        // before the callbacks run, so anything they do through this instance finds the database
        // already set.
        HiyaRoomDb_Impl.this.mDatabase = _db;
        // The tracker is set up on this handle before any callback's onOpen, so writes made from
        // those callbacks are already observed.
        HiyaRoomDb_Impl.this.internalInitInvalidationTracker(_db);
        if (HiyaRoomDb_Impl.this.mCallbacks != null) {
          int _size = HiyaRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed after migrations, since onValidateSchema checks the outcome separately.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migrations run. None of the tables created here
        // are FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table found in the database with the schema expected by its entity.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity of 25 equals the number of caller_ids columns. Each Column takes the
        // column name, its type affinity, whether it is NOT NULL, its position in the primary key
        // (0 when it is not part of it) and a default value, here always null. All of these must
        // agree with the CREATE TABLE text.
        final HashMap<String, TableInfo.Column> _columnsCallerIds = new HashMap<String, TableInfo.Column>(25);
        _columnsCallerIds.put("entity_type", new TableInfo.Column("entity_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallerIds.put("reputation_level", new TableInfo.Column("reputation_level", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_location", new TableInfo.Column("display_location", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_image_url", new TableInfo.Column("display_image_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_image", new TableInfo.Column("attribution_image", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_url", new TableInfo.Column("attribution_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_name", new TableInfo.Column("attribution_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("profile_tag", new TableInfo.Column("profile_tag", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_line_type", new TableInfo.Column("display_line_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("entity_expired_time_millis", new TableInfo.Column("entity_expired_time_millis", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("source_type", new TableInfo.Column("source_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("last_access_time_millis", new TableInfo.Column("last_access_time_millis", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("profile_icon_type", new TableInfo.Column("profile_icon_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("reputation_category_id", new TableInfo.Column("reputation_category_id", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_category_name", new TableInfo.Column("display_category_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("line_type_id", new TableInfo.Column("line_type_id", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_detail", new TableInfo.Column("display_detail", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_description", new TableInfo.Column("display_description", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("language_tag", new TableInfo.Column("language_tag", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_background_url", new TableInfo.Column("display_background_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_background_assettype", new TableInfo.Column("display_background_assettype", "TEXT", false, 0, null, 1));
        // _id is the only primary-key column, so its position is 1, and it is NOT NULL as declared
        // in createAllTables.
        _columnsCallerIds.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallerIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallerIds = new HashSet<TableInfo.Index>(1);
        // The false flag marks this index as non-unique, which matches the plain CREATE INDEX used
        // for caller_ids.
        _indicesCallerIds.add(new TableInfo.Index("index_caller_ids_phone_number", false, Arrays.asList("phone_number")));
        final TableInfo _infoCallerIds = new TableInfo("caller_ids", _columnsCallerIds, _foreignKeysCallerIds, _indicesCallerIds);
        // TableInfo.read builds the same kind of description from the actual database file. equals
        // then compares columns, foreign keys and indices, so a missing column, a changed
        // nullability or a dropped index all count as a mismatch.
        final TableInfo _existingCallerIds = TableInfo.read(_db, "caller_ids");
        // The first mismatch returns at once with the expected and found descriptions, and the
        // tables after it are not checked. The false result tells RoomOpenHelper that the open has
        // failed.
        if (! _infoCallerIds.equals(_existingCallerIds)) {
          return new RoomOpenHelper.ValidationResult(false, "caller_ids(com.quavidex.client.database.table.room.RoomCallerId).\n"
                  + " Expected:\n" + _infoCallerIds + "\n"
                  + " Found:\n" + _existingCallerIds);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalOverrideIds = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalOverrideIds.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsLocalOverrideIds.put("reported_name", new TableInfo.Column("reported_name", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("user_comment", new TableInfo.Column("user_comment", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("reputation_category_id", new TableInfo.Column("reputation_category_id", "INTEGER", false, 0, null, 1));
        _columnsLocalOverrideIds.put("profile_tag", new TableInfo.Column("profile_tag", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("time_created", new TableInfo.Column("time_created", "INTEGER", false, 0, null, 1));
        _columnsLocalOverrideIds.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalOverrideIds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalOverrideIds = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique. It must stay in step with the CREATE UNIQUE INDEX
        // statement, or validation fails on every open.
        _indicesLocalOverrideIds.add(new TableInfo.Index("index_local_override_ids_phone_number", true, Arrays.asList("phone_number")));
        final TableInfo _infoLocalOverrideIds = new TableInfo("local_override_ids", _columnsLocalOverrideIds, _foreignKeysLocalOverrideIds, _indicesLocalOverrideIds);
        final TableInfo _existingLocalOverrideIds = TableInfo.read(_db, "local_override_ids");
        if (! _infoLocalOverrideIds.equals(_existingLocalOverrideIds)) {
          return new RoomOpenHelper.ValidationResult(false, "local_override_ids(com.quavidex.client.database.table.room.RoomLocalOverrideId).\n"
                  + " Expected:\n" + _infoLocalOverrideIds + "\n"
                  + " Found:\n" + _existingLocalOverrideIds);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslatedStrings = new HashMap<String, TableInfo.Column>(3);
        _columnsTranslatedStrings.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsTranslatedStrings.put("translated_text", new TableInfo.Column("translated_text", "TEXT", false, 0, null, 1));
        _columnsTranslatedStrings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslatedStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslatedStrings = new HashSet<TableInfo.Index>(1);
        // A unique index on key, so each key maps to at most one translated_text row.
        _indicesTranslatedStrings.add(new TableInfo.Index("index_translated_strings_key", true, Arrays.asList("key")));
        final TableInfo _infoTranslatedStrings = new TableInfo("translated_strings", _columnsTranslatedStrings, _foreignKeysTranslatedStrings, _indicesTranslatedStrings);
        final TableInfo _existingTranslatedStrings = TableInfo.read(_db, "translated_strings");
        if (! _infoTranslatedStrings.equals(_existingTranslatedStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "translated_strings(com.quavidex.client.database.table.room.RoomTranslatedString).\n"
                  + " Expected:\n" + _infoTranslatedStrings + "\n"
                  + " Found:\n" + _existingTranslatedStrings);
        }
        // Twelve columns, all NOT NULL, which matches the postevent_data table where no column
        // allows null.
        final HashMap<String, TableInfo.Column> _columnsPostEventData = new HashMap<String, TableInfo.Column>(12);
        _columnsPostEventData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("country_hint", new TableInfo.Column("country_hint", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("termination", new TableInfo.Column("termination", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("call_disposition", new TableInfo.Column("call_disposition", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("is_contact", new TableInfo.Column("is_contact", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("profile_tag", new TableInfo.Column("profile_tag", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("verification_status", new TableInfo.Column("verification_status", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostEventData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostEventData = new HashSet<TableInfo.Index>(1);
        // Checked as unique on phone_number, matching the one-row-per-number rule set by
        // createAllTables.
        _indicesPostEventData.add(new TableInfo.Index("index_postevent_data_phone_number", true, Arrays.asList("phone_number")));
        final TableInfo _infoPostEventData = new TableInfo("postevent_data", _columnsPostEventData, _foreignKeysPostEventData, _indicesPostEventData);
        final TableInfo _existingPostEventData = TableInfo.read(_db, "postevent_data");
        if (! _infoPostEventData.equals(_existingPostEventData)) {
          return new RoomOpenHelper.ValidationResult(false, "postevent_data(com.quavidex.client.database.table.room.RoomPostEventData).\n"
                  + " Expected:\n" + _infoPostEventData + "\n"
                  + " Found:\n" + _existingPostEventData);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockNumbers = new HashMap<String, TableInfo.Column>(6);
        _columnsBlockNumbers.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsBlockNumbers.put("normalized_number", new TableInfo.Column("normalized_number", "TEXT", true, 0, null, 1));
        _columnsBlockNumbers.put("created_time_millis", new TableInfo.Column("created_time_millis", "INTEGER", true, 0, null, 1));
        _columnsBlockNumbers.put("is_partial", new TableInfo.Column("is_partial", "INTEGER", true, 0, null, 1));
        _columnsBlockNumbers.put("country_calling_code", new TableInfo.Column("country_calling_code", "INTEGER", false, 0, null, 1));
        _columnsBlockNumbers.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockNumbers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockNumbers = new HashSet<TableInfo.Index>(1);
        // The column list is ordered, so the expected index is (normalized_number, is_partial) in
        // that order, the same order as the CREATE UNIQUE INDEX statement.
        _indicesBlockNumbers.add(new TableInfo.Index("index_block_numbers_normalized_number_is_partial", true, Arrays.asList("normalized_number", "is_partial")));
        final TableInfo _infoBlockNumbers = new TableInfo("block_numbers", _columnsBlockNumbers, _foreignKeysBlockNumbers, _indicesBlockNumbers);
        final TableInfo _existingBlockNumbers = TableInfo.read(_db, "block_numbers");
        if (! _infoBlockNumbers.equals(_existingBlockNumbers)) {
          return new RoomOpenHelper.ValidationResult(false, "block_numbers(com.quavidex.client.database.table.room.RoomBlockNumber).\n"
                  + " Expected:\n" + _infoBlockNumbers + "\n"
                  + " Found:\n" + _existingBlockNumbers);
        }
        final HashMap<String, TableInfo.Column> _columnsCallLogs = new HashMap<String, TableInfo.Column>(15);
        // call_logs uses id as its primary key at position 1, unlike the other tables, which use
        // _id.
        _columnsCallLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallLogs.put("native_call_id", new TableInfo.Column("native_call_id", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("screened_call_id", new TableInfo.Column("screened_call_id", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallLogs.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("country_iso", new TableInfo.Column("country_iso", "TEXT", true, 0, null, 1));
        _columnsCallLogs.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("call_reason", new TableInfo.Column("call_reason", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("screened_call_type", new TableInfo.Column("screened_call_type", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_transcription", new TableInfo.Column("voicemail_transcription", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_duration", new TableInfo.Column("voicemail_duration", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_played", new TableInfo.Column("voicemail_played", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("encryption_iv", new TableInfo.Column("encryption_iv", "TEXT", false, 0, null, 1));
        // The encryption columns are nullable TEXT here too. Changing either one to NOT NULL in
        // the table alone would fail this check.
        _columnsCallLogs.put("encryption_secret", new TableInfo.Column("encryption_secret", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallLogs = new HashSet<TableInfo.Index>(1);
        _indicesCallLogs.add(new TableInfo.Index("index_call_logs_screened_call_id", true, Arrays.asList("screened_call_id")));
        final TableInfo _infoCallLogs = new TableInfo("call_logs", _columnsCallLogs, _foreignKeysCallLogs, _indicesCallLogs);
        final TableInfo _existingCallLogs = TableInfo.read(_db, "call_logs");
        if (! _infoCallLogs.equals(_existingCallLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "call_logs(com.quavidex.client.database.table.room.CallLogEntity).\n"
                  + " Expected:\n" + _infoCallLogs + "\n"
                  + " Found:\n" + _existingCallLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsCallIdentity = new HashMap<String, TableInfo.Column>(15);
        _columnsCallIdentity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallIdentity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallIdentity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsCallIdentity.put("call_log_id", new TableInfo.Column("call_log_id", "INTEGER", false, 0, null, 1));
        _columnsCallIdentity.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_detail", new TableInfo.Column("display_detail", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_description", new TableInfo.Column("display_description", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_category_name", new TableInfo.Column("display_category_name", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_location", new TableInfo.Column("display_location", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("reputation", new TableInfo.Column("reputation", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("entity_type", new TableInfo.Column("entity_type", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("line_type", new TableInfo.Column("line_type", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("line_type_id", new TableInfo.Column("line_type_id", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallIdentity = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set with capacity 0 matches call_identity having no CREATE INDEX. Adding
        // an index in createAllTables would require adding it here as well.
        final HashSet<TableInfo.Index> _indicesCallIdentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallIdentity = new TableInfo("call_identity", _columnsCallIdentity, _foreignKeysCallIdentity, _indicesCallIdentity);
        final TableInfo _existingCallIdentity = TableInfo.read(_db, "call_identity");
        if (! _infoCallIdentity.equals(_existingCallIdentity)) {
          return new RoomOpenHelper.ValidationResult(false, "call_identity(com.quavidex.client.database.table.room.CallIdentityEntity).\n"
                  + " Expected:\n" + _infoCallIdentity + "\n"
                  + " Found:\n" + _existingCallIdentity);
        }
        // Reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a6765cf4b4e614c16f23a41c2c36d49", "96c178055c1402840cecda26e274feb1");
    // Builds the SQLite configuration from the context and name in config and attaches the
    // RoomOpenHelper as its callback, so every create, upgrade and open passes through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in config creates the actual helper, so the SQLite implementation is
    // chosen by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map onto base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these seven named tables notify observers. A table added to createAllTables
    // but not to this list would never invalidate queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "caller_ids","local_override_ids","translated_strings","postevent_data","block_numbers","call_logs","call_identity");
  }

  @Override
  public CallHistoryDao getTranslatedStringDao() {
    // Uses double-checked locking. The unlocked read returns quickly once the DAO exists, and the
    // second null check inside the lock stops two threads that both saw null from building two
    // instances. The result is a CallLogDaoImpl returned as a CallHistoryDao.
    if (translatedStringDao != null) {
      return translatedStringDao;
    } else {
      synchronized(this) {
        if(translatedStringDao == null) {
          translatedStringDao = new CallLogDaoImpl(this);
        }
        return translatedStringDao;
      }
    }
  }

  @Override
  public BlockNumberEntryDao getBlockNumberDao() {
    if (blockNumberDao != null) {
      return blockNumberDao;
    } else {
      // Same locking pattern as getTranslatedStringDao. The lock is this, which all seven getters
      // share, so only one DAO is built at a time.
      synchronized(this) {
        if(blockNumberDao == null) {
          blockNumberDao = new BlockNumberEntryDaoImpl(this);
        }
        return blockNumberDao;
      }
    }
  }

  /**
   * Returns the BlockNumberDao, which is built as a BlockNumberDaoImpl and cached in callLogDao.
   */
  @Override
  public BlockNumberDao getCallLogDao() {
    if (callLogDao != null) {
      return callLogDao;
    } else {
      synchronized(this) {
        if(callLogDao == null) {
          callLogDao = new BlockNumberDaoImpl(this);
        }
        return callLogDao;
      }
    }
  }

  @Override
  public CallIdentityDao getCallIdentityDao() {
    if (callIdentityDao != null) {
      return callIdentityDao;
    } else {
      // The DAO is built with this database, so every call identity query runs against the handle
      // stored by onOpen.
      synchronized(this) {
        if(callIdentityDao == null) {
          callIdentityDao = new CallIdentityDaoImpl(this);
        }
        return callIdentityDao;
      }
    }
  }

  @Override
  public LocalOverrideDao getLocalOverrideDao() {
    if (localOverrideDao != null) {
      return localOverrideDao;
    } else {
      // Builds LocalOverrideDaoImpl at most once and returns the same instance on every later
      // call.
      synchronized(this) {
        if(localOverrideDao == null) {
          localOverrideDao = new LocalOverrideDaoImpl(this);
        }
        return localOverrideDao;
      }
    }
  }

  @Override
  public PostEventDataDao getPostEventDataDao() {
    if (postEventDataDao != null) {
      return postEventDataDao;
    } else {
      // As in the other getters, the return sits inside the lock, so the caller always receives
      // the instance assigned to the field.
      synchronized(this) {
        if(postEventDataDao == null) {
          postEventDataDao = new PostEventDataDaoImpl(this);
        }
        return postEventDataDao;
      }
    }
  }

  @Override
  public NumberInfoDao getCallerIdDao() {
    if (callerIdDao != null) {
      return callerIdDao;
    } else {
      // Builds NumberInfoDaoImpl on the first call and caches it in callerIdDao.
      synchronized(this) {
        if(callerIdDao == null) {
          callerIdDao = new NumberInfoDaoImpl(this);
        }
        return callerIdDao;
      }
    }
  }

  // Maps each DAO interface to the classes its implementation requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The keys are the interfaces returned by the getters above, each paired with the list from
    // its own implementation: CallHistoryDao with CallLogDaoImpl and BlockNumberDao with
    // BlockNumberDaoImpl. A new DAO needs an entry here keyed by its interface.
    final HashMap<Class<?>, List<Class<?>>> _daoImplementationsMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoImplementationsMap.put(NumberInfoDao.class, NumberInfoDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(LocalOverrideDao.class, LocalOverrideDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(PostEventDataDao.class, PostEventDataDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(BlockNumberEntryDao.class, BlockNumberEntryDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(BlockNumberDao.class, BlockNumberDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(CallHistoryDao.class, CallLogDaoImpl.getRequiredConverters());
    _daoImplementationsMap.put(CallIdentityDao.class, CallIdentityDaoImpl.getRequiredConverters());
    return _daoImplementationsMap;
  }
}
