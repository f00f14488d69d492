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
import s0.g_2;

/**
 * Room database with seven tables: caller_ids, local_override_ids, translated_strings,
 * postevent_data, block_numbers, call_logs and call_identity. It holds their schema, schema checks
 * and lazily created DAOs.
 */
public final class HiyaRoomDb_Impl extends HiyaRoomDb {
  /**
   * The DAO fields are volatile so that the unsynchronized first read in each getter sees a fully
   * constructed instance written inside the synchronized block.
   */
  private volatile BlockNumberDao callLogDao;

  private volatile CallIdentityDao callIdentityDao;

  private volatile CallHistoryDao translatedStringDao;

  private volatile NumberInfoDao callerIdDao;

  private volatile LocalOverrideDao localOverrideDao;

  private volatile BlockNumberEntryDao blockNumberDao;

  private volatile PostEventDataDao postEventDataDao;

  @Override
  protected u0.c_2 h(DatabaseConfiguration config) {
    // 14 is the schema version handed to Room, and the two hash strings passed after this delegate
    // identify the schema. A change to any CREATE statement or to the expected columns below needs
    // a new version and new hashes; otherwise existing databases are checked against a schema they
    // were not built with.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      @Override
      public void a(u0.b_2 _db) {
        // IF NOT EXISTS leaves an existing table untouched, even one with an older layout. Such a
        // table is caught only by the validation in g.
        _db.E("CREATE TABLE IF NOT EXISTS `caller_ids` (`entity_type` TEXT, `phone_number` TEXT NOT NULL, `reputation_level` TEXT, `display_name` TEXT, `display_location` TEXT, `display_image_url` TEXT, `attribution_image` TEXT, `attribution_url` TEXT, `attribution_name` TEXT, `profile_tag` TEXT, `display_line_type` TEXT, `entity_expired_time_millis` INTEGER, `source_type` TEXT, `last_access_time_millis` INTEGER, `profile_icon_type` TEXT, `reputation_category_id` INTEGER, `category_name` TEXT, `display_category_name` TEXT, `line_type_id` TEXT, `display_detail` TEXT, `display_description` TEXT, `language_tag` TEXT, `display_background_url` TEXT, `display_background_assettype` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike the other phone_number indices this one is not unique, so caller_ids may hold
        // several rows for one number.
        _db.E("CREATE INDEX IF NOT EXISTS `index_caller_ids_phone_number` ON `caller_ids` (`phone_number`)");
        _db.E("CREATE TABLE IF NOT EXISTS `local_override_ids` (`phone_number` TEXT NOT NULL, `reported_name` TEXT, `user_comment` TEXT, `category_name` TEXT, `reputation_category_id` INTEGER, `profile_tag` TEXT, `time_created` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // At most one local override row per phone_number. Inserting a second row for the same
        // number hits this constraint.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_override_ids_phone_number` ON `local_override_ids` (`phone_number`)");
        _db.E("CREATE TABLE IF NOT EXISTS `translated_strings` (`key` TEXT NOT NULL, `translated_text` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_translated_strings_key` ON `translated_strings` (`key`)");
        // Every column except _id is NOT NULL, so each insert must supply all eleven values.
        _db.E("CREATE TABLE IF NOT EXISTS `postevent_data` (`type` TEXT NOT NULL, `direction` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `country_hint` TEXT NOT NULL, `duration` INTEGER NOT NULL, `termination` TEXT NOT NULL, `call_disposition` TEXT NOT NULL, `is_contact` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `profile_tag` TEXT NOT NULL, `verification_status` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // At most one postevent_data row per phone_number, so a later event for the same number
        // cannot be added as a separate row.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_postevent_data_phone_number` ON `postevent_data` (`phone_number`)");
        // normalized_number and is_partial are both NOT NULL, which keeps the unique pair index
        // below free of NULL gaps.
        _db.E("CREATE TABLE IF NOT EXISTS `block_numbers` (`phone_number` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `created_time_millis` INTEGER NOT NULL, `is_partial` INTEGER NOT NULL, `country_calling_code` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Uniqueness is on the pair, not the number alone. The same normalized_number may appear
        // twice, once with is_partial 0 and once with 1, but never twice with the same flag.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_block_numbers_normalized_number_is_partial` ON `block_numbers` (`normalized_number`, `is_partial`)");
        _db.E("CREATE TABLE IF NOT EXISTS `call_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `native_call_id` INTEGER, `screened_call_id` TEXT, `phone_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `country_iso` TEXT NOT NULL, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `call_reason` TEXT, `screened_call_type` TEXT, `voicemail_transcription` TEXT, `voicemail_duration` INTEGER, `voicemail_played` INTEGER, `encryption_iv` TEXT, `encryption_secret` TEXT)");
        // The unique index is on a nullable column. SQLite treats NULLs as distinct, so any number
        // of rows without a screened_call_id may exist, but each non-null value appears at most
        // once.
        _db.E("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_logs_screened_call_id` ON `call_logs` (`screened_call_id`)");
        _db.E("CREATE TABLE IF NOT EXISTS `call_identity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `date` INTEGER NOT NULL, `call_log_id` INTEGER, `display_name` TEXT, `display_detail` TEXT, `display_description` TEXT, `display_category_name` TEXT, `display_location` TEXT, `reputation` TEXT, `image_url` TEXT, `entity_type` TEXT, `line_type` TEXT, `line_type_id` TEXT, `verified` INTEGER NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first hash string passed to RoomOpenHelper,
        // since that is the value stored here for the next open. OR REPLACE keeps a single row
        // under id 42, so running this again overwrites it instead of failing.
        _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a6765cf4b4e614c16f23a41c2c36d49')");
      }

      @Override
      public void b(u0.b_2 _db) {
        // No table declares a foreign key, so the drop order among these seven does not matter.
        // room_master_table is not dropped here.
        _db.E("DROP TABLE IF EXISTS `caller_ids`");
        _db.E("DROP TABLE IF EXISTS `local_override_ids`");
        _db.E("DROP TABLE IF EXISTS `translated_strings`");
        _db.E("DROP TABLE IF EXISTS `postevent_data`");
        _db.E("DROP TABLE IF EXISTS `block_numbers`");
        _db.E("DROP TABLE IF EXISTS `call_logs`");
        _db.E("DROP TABLE IF EXISTS `call_identity`");
        // The loop runs only after all tables are dropped, and is skipped when g is null. The size
        // is read once, before iterating.
        if (HiyaRoomDb_Impl.this.g != null) {
          int _size = HiyaRoomDb_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      // Calls a on every element of g once the tables exist. Nothing happens when g is null.
      @Override
      protected void c(u0.b_2 _db) {
        if (HiyaRoomDb_Impl.this.g != null) {
          int _size = HiyaRoomDb_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(u0.b_2 _db) {
        // a is assigned before r and the loop run, so both see the database just opened.
        HiyaRoomDb_Impl.this.a = _db;
        HiyaRoomDb_Impl.this.r(_db);
        if (HiyaRoomDb_Impl.this.g != null) {
          int _size = HiyaRoomDb_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            HiyaRoomDb_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(u0.b_2 _db) {
      }

      @Override
      public void f(u0.b_2 _db) {
        s0.c_2.a(_db);
      }

      // Compares each table found in the database with the schema expected by its entity.
      @Override
      protected RoomOpenHelper.ValidationResult g(u0.b_2 _db) {
        // Each entry must agree with the caller_ids CREATE statement. The third argument is true
        // exactly where the column is NOT NULL, and the fourth is 1 only on the primary key. The
        // capacity of 25 equals the column count.
        final HashMap<String, g_2.a_2> _columnsCallerIds = new HashMap<String, g_2.a_2>(25);
        _columnsCallerIds.put("entity_type", new g_2.a_2("entity_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallerIds.put("reputation_level", new g_2.a_2("reputation_level", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_name", new g_2.a_2("display_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_location", new g_2.a_2("display_location", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_image_url", new g_2.a_2("display_image_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_image", new g_2.a_2("attribution_image", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_url", new g_2.a_2("attribution_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("attribution_name", new g_2.a_2("attribution_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("profile_tag", new g_2.a_2("profile_tag", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_line_type", new g_2.a_2("display_line_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("entity_expired_time_millis", new g_2.a_2("entity_expired_time_millis", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("source_type", new g_2.a_2("source_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("last_access_time_millis", new g_2.a_2("last_access_time_millis", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("profile_icon_type", new g_2.a_2("profile_icon_type", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("reputation_category_id", new g_2.a_2("reputation_category_id", "INTEGER", false, 0, null, 1));
        _columnsCallerIds.put("category_name", new g_2.a_2("category_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_category_name", new g_2.a_2("display_category_name", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("line_type_id", new g_2.a_2("line_type_id", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_detail", new g_2.a_2("display_detail", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_description", new g_2.a_2("display_description", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("language_tag", new g_2.a_2("language_tag", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_background_url", new g_2.a_2("display_background_url", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("display_background_assettype", new g_2.a_2("display_background_assettype", "TEXT", false, 0, null, 1));
        _columnsCallerIds.put("_id", new g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        // Empty because no CREATE statement declares a FOREIGN KEY. call_identity.call_log_id is
        // therefore not enforced against call_logs.id.
        final HashSet<g_2.b_2> _foreignKeysCallerIds = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesCallerIds = new HashSet<g_2.d_2>(1);
        // false marks a non-unique index, matching the CREATE INDEX without UNIQUE above. The name
        // and column list must match it exactly as well.
        _indicesCallerIds.add(new g_2.d_2("index_caller_ids_phone_number", false, Arrays.asList("phone_number")));
        final g_2 _infoCallerIds = new g_2("caller_ids", _columnsCallerIds, _foreignKeysCallerIds, _indicesCallerIds);
        final g_2 _existingCallerIds = g_2.a(_db, "caller_ids");
        // Only the first mismatching table is reported. Tables after it are not checked, so one
        // failure can hide others.
        if (! _infoCallerIds.equals(_existingCallerIds)) {
          return new RoomOpenHelper.ValidationResult(false, "caller_ids(com.quavidex.client.database.table.room.RoomCallerId).\n"
                  + " Expected:\n" + _infoCallerIds + "\n"
                  + " Found:\n" + _existingCallerIds);
        }
        final HashMap<String, g_2.a_2> _columnsLocalOverrideIds = new HashMap<String, g_2.a_2>(8);
        _columnsLocalOverrideIds.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsLocalOverrideIds.put("reported_name", new g_2.a_2("reported_name", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("user_comment", new g_2.a_2("user_comment", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("category_name", new g_2.a_2("category_name", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("reputation_category_id", new g_2.a_2("reputation_category_id", "INTEGER", false, 0, null, 1));
        _columnsLocalOverrideIds.put("profile_tag", new g_2.a_2("profile_tag", "TEXT", false, 0, null, 1));
        _columnsLocalOverrideIds.put("time_created", new g_2.a_2("time_created", "INTEGER", false, 0, null, 1));
        _columnsLocalOverrideIds.put("_id", new g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysLocalOverrideIds = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesLocalOverrideIds = new HashSet<g_2.d_2>(1);
        _indicesLocalOverrideIds.add(new g_2.d_2("index_local_override_ids_phone_number", true, Arrays.asList("phone_number")));
        final g_2 _infoLocalOverrideIds = new g_2("local_override_ids", _columnsLocalOverrideIds, _foreignKeysLocalOverrideIds, _indicesLocalOverrideIds);
        final g_2 _existingLocalOverrideIds = g_2.a(_db, "local_override_ids");
        if (! _infoLocalOverrideIds.equals(_existingLocalOverrideIds)) {
          return new RoomOpenHelper.ValidationResult(false, "local_override_ids(com.quavidex.client.database.table.room.RoomLocalOverrideId).\n"
                  + " Expected:\n" + _infoLocalOverrideIds + "\n"
                  + " Found:\n" + _existingLocalOverrideIds);
        }
        final HashMap<String, g_2.a_2> _columnsTranslatedStrings = new HashMap<String, g_2.a_2>(3);
        _columnsTranslatedStrings.put("key", new g_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsTranslatedStrings.put("translated_text", new g_2.a_2("translated_text", "TEXT", false, 0, null, 1));
        _columnsTranslatedStrings.put("_id", new g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTranslatedStrings = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTranslatedStrings = new HashSet<g_2.d_2>(1);
        _indicesTranslatedStrings.add(new g_2.d_2("index_translated_strings_key", true, Arrays.asList("key")));
        final g_2 _infoTranslatedStrings = new g_2("translated_strings", _columnsTranslatedStrings, _foreignKeysTranslatedStrings, _indicesTranslatedStrings);
        final g_2 _existingTranslatedStrings = g_2.a(_db, "translated_strings");
        if (! _infoTranslatedStrings.equals(_existingTranslatedStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "translated_strings(com.quavidex.client.database.table.room.RoomTranslatedString).\n"
                  + " Expected:\n" + _infoTranslatedStrings + "\n"
                  + " Found:\n" + _existingTranslatedStrings);
        }
        final HashMap<String, g_2.a_2> _columnsPostEventData = new HashMap<String, g_2.a_2>(12);
        _columnsPostEventData.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("direction", new g_2.a_2("direction", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("country_hint", new g_2.a_2("country_hint", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("duration", new g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("termination", new g_2.a_2("termination", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("call_disposition", new g_2.a_2("call_disposition", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("is_contact", new g_2.a_2("is_contact", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPostEventData.put("profile_tag", new g_2.a_2("profile_tag", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("verification_status", new g_2.a_2("verification_status", "TEXT", true, 0, null, 1));
        _columnsPostEventData.put("_id", new g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPostEventData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPostEventData = new HashSet<g_2.d_2>(1);
        _indicesPostEventData.add(new g_2.d_2("index_postevent_data_phone_number", true, Arrays.asList("phone_number")));
        final g_2 _infoPostEventData = new g_2("postevent_data", _columnsPostEventData, _foreignKeysPostEventData, _indicesPostEventData);
        final g_2 _existingPostEventData = g_2.a(_db, "postevent_data");
        if (! _infoPostEventData.equals(_existingPostEventData)) {
          return new RoomOpenHelper.ValidationResult(false, "postevent_data(com.quavidex.client.database.table.room.RoomPostEventData).\n"
                  + " Expected:\n" + _infoPostEventData + "\n"
                  + " Found:\n" + _existingPostEventData);
        }
        final HashMap<String, g_2.a_2> _columnsBlockNumbers = new HashMap<String, g_2.a_2>(6);
        _columnsBlockNumbers.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsBlockNumbers.put("normalized_number", new g_2.a_2("normalized_number", "TEXT", true, 0, null, 1));
        _columnsBlockNumbers.put("created_time_millis", new g_2.a_2("created_time_millis", "INTEGER", true, 0, null, 1));
        _columnsBlockNumbers.put("is_partial", new g_2.a_2("is_partial", "INTEGER", true, 0, null, 1));
        _columnsBlockNumbers.put("country_calling_code", new g_2.a_2("country_calling_code", "INTEGER", false, 0, null, 1));
        _columnsBlockNumbers.put("_id", new g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBlockNumbers = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBlockNumbers = new HashSet<g_2.d_2>(1);
        _indicesBlockNumbers.add(new g_2.d_2("index_block_numbers_normalized_number_is_partial", true, Arrays.asList("normalized_number", "is_partial")));
        final g_2 _infoBlockNumbers = new g_2("block_numbers", _columnsBlockNumbers, _foreignKeysBlockNumbers, _indicesBlockNumbers);
        final g_2 _existingBlockNumbers = g_2.a(_db, "block_numbers");
        if (! _infoBlockNumbers.equals(_existingBlockNumbers)) {
          return new RoomOpenHelper.ValidationResult(false, "block_numbers(com.quavidex.client.database.table.room.RoomBlockNumber).\n"
                  + " Expected:\n" + _infoBlockNumbers + "\n"
                  + " Found:\n" + _existingBlockNumbers);
        }
        final HashMap<String, g_2.a_2> _columnsCallLogs = new HashMap<String, g_2.a_2>(15);
        // call_logs and call_identity use id as the primary key, where the other tables use _id.
        // The expected names must follow each table's CREATE statement.
        _columnsCallLogs.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallLogs.put("native_call_id", new g_2.a_2("native_call_id", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("screened_call_id", new g_2.a_2("screened_call_id", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallLogs.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("country_iso", new g_2.a_2("country_iso", "TEXT", true, 0, null, 1));
        _columnsCallLogs.put("date", new g_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("duration", new g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsCallLogs.put("call_reason", new g_2.a_2("call_reason", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("screened_call_type", new g_2.a_2("screened_call_type", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_transcription", new g_2.a_2("voicemail_transcription", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_duration", new g_2.a_2("voicemail_duration", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("voicemail_played", new g_2.a_2("voicemail_played", "INTEGER", false, 0, null, 1));
        _columnsCallLogs.put("encryption_iv", new g_2.a_2("encryption_iv", "TEXT", false, 0, null, 1));
        _columnsCallLogs.put("encryption_secret", new g_2.a_2("encryption_secret", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysCallLogs = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesCallLogs = new HashSet<g_2.d_2>(1);
        _indicesCallLogs.add(new g_2.d_2("index_call_logs_screened_call_id", true, Arrays.asList("screened_call_id")));
        final g_2 _infoCallLogs = new g_2("call_logs", _columnsCallLogs, _foreignKeysCallLogs, _indicesCallLogs);
        final g_2 _existingCallLogs = g_2.a(_db, "call_logs");
        if (! _infoCallLogs.equals(_existingCallLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "call_logs(com.quavidex.client.database.table.room.CallLogEntity).\n"
                  + " Expected:\n" + _infoCallLogs + "\n"
                  + " Found:\n" + _existingCallLogs);
        }
        final HashMap<String, g_2.a_2> _columnsCallIdentity = new HashMap<String, g_2.a_2>(15);
        _columnsCallIdentity.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallIdentity.put("phone_number", new g_2.a_2("phone_number", "TEXT", true, 0, null, 1));
        _columnsCallIdentity.put("date", new g_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsCallIdentity.put("call_log_id", new g_2.a_2("call_log_id", "INTEGER", false, 0, null, 1));
        _columnsCallIdentity.put("display_name", new g_2.a_2("display_name", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_detail", new g_2.a_2("display_detail", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_description", new g_2.a_2("display_description", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_category_name", new g_2.a_2("display_category_name", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("display_location", new g_2.a_2("display_location", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("reputation", new g_2.a_2("reputation", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("image_url", new g_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("entity_type", new g_2.a_2("entity_type", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("line_type", new g_2.a_2("line_type", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("line_type_id", new g_2.a_2("line_type_id", "TEXT", false, 0, null, 1));
        _columnsCallIdentity.put("verified", new g_2.a_2("verified", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysCallIdentity = new HashSet<g_2.b_2>(0);
        // call_identity has no index in its CREATE statements, so the expected set is empty; an
        // index added there must also be added here.
        final HashSet<g_2.d_2> _indicesCallIdentity = new HashSet<g_2.d_2>(0);
        final g_2 _infoCallIdentity = new g_2("call_identity", _columnsCallIdentity, _foreignKeysCallIdentity, _indicesCallIdentity);
        final g_2 _existingCallIdentity = g_2.a(_db, "call_identity");
        if (! _infoCallIdentity.equals(_existingCallIdentity)) {
          return new RoomOpenHelper.ValidationResult(false, "call_identity(com.quavidex.client.database.table.room.CallIdentityEntity).\n"
                  + " Expected:\n" + _infoCallIdentity + "\n"
                  + " Found:\n" + _existingCallIdentity);
        }
        // Reached only when all seven tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a6765cf4b4e614c16f23a41c2c36d49", "96c178055c1402840cecda26e274feb1");
    final u0.c_2.b_2 _sqliteConfig = u0.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final u0.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    // Both maps are empty because the schema defines no views and no tables with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created in a must be listed here. A table left out would have its changes go
    // unnoticed by anything relying on this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "caller_ids","local_override_ids","translated_strings","postevent_data","block_numbers","call_logs","call_identity");
  }

  /**
   * Double-checked lazy creation. The first call builds the DAO under the lock on this database
   * object; every later call returns the same instance without locking. Two threads racing on the
   * first call still create only one.
   */
  @Override
  public CallHistoryDao getTranslatedStringDao() {
    if (translatedStringDao != null) {
      return translatedStringDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock.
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
      synchronized(this) {
        if(blockNumberDao == null) {
          blockNumberDao = new BlockNumberEntryDaoImpl(this);
        }
        return blockNumberDao;
      }
    }
  }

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
  protected Map<Class<?>, List<Class<?>>> m() {
    // Holds one entry per DAO getter in this class, seven in all, each keyed by the interface that
    // its getter returns.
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
