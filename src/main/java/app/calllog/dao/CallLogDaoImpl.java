/*
 * Reads and writes call-log rows in the call_logs table through Room, and joins them with
 * call_identity to build CompositeCallLog views. The constructor compiles-on-demand one insert
 * adapter and two reusable update statements, all bound to the single RoomDatabase held in __db.
 * Each write acquires its statement, binds arguments in placeholder order, and runs inside a
 * begin, mark-successful, end transaction so a thrown exception rolls the change back. Each read
 * acquires a pooled RoomSQLiteQuery, binds arguments, opens a cursor, resolves column indexes by
 * name once, converts every row with explicit null checks and an int-to-Boolean mapping, and
 * closes the cursor and releases the query in a finally block.
 */
package app.calllog.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.calllog3.CompositeCallLog;
import db.CallLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method here runs synchronously on the caller's thread and returns only after SQLite
 * finishes, so callers choose the thread; none of them returns an observable or deferred result.
 */
public final class CallLogDaoImpl implements CallHistoryDao {
  /**
   * The one database every adapter and shared statement below is bound to; the transactions opened
   * on it in the write methods are what make a statement's change commit or roll back.
   */
  private final RoomDatabase __db;

  /**
   * Reused for single and batch inserts so the INSERT text is compiled once per free statement
   * rather than per call; it is kept as a field because both insert methods go through it.
   */
  private final EntityInsertionAdapter<CallLogEntity> __insertAdapterOfCallLogEntity;

  /**
   * Holds the statement that writes voicemail_transcription for rows matched by screened_call_id;
   * deleteByNumberAndName is its only user and must release it after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumberAndName;

  /**
   * Holds the statement that sets voicemail_played to 1 for one id; deleteById acquires and
   * releases it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * No SQL runs while constructing; each anonymous statement only supplies its SQL text through
   * createQuery, which Room asks for when the statement is first acquired.
   */
  public CallLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's bind method fills all 15 placeholders of the INSERT below from one entity;
    // placeholder numbers must stay in the same order as the column list or values land in the
    // wrong columns.
    this.__insertAdapterOfCallLogEntity = new EntityInsertionAdapter<CallLogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that would break a uniqueness or key constraint be skipped without
        // an error, and nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is
        // inserted without an explicit id value while id 7 is inserted as 7.
        return "INSERT OR IGNORE INTO `call_logs` (`id`,`native_call_id`,`screened_call_id`,`phone_number`,`type`,`country_iso`,`date`,`duration`,`call_reason`,`screened_call_type`,`voicemail_transcription`,`voicemail_duration`,`voicemail_played`,`encryption_iv`,`encryption_secret`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CallLogEntity entity) {
        // The id is bound without a null check; the nullif in the SQL is what gives the value 0
        // its special meaning, so changing this binding also changes how new rows get their id.
        statement.bindLong(1, entity.getId());
        // Nullable columns follow one pattern: a null getter result is bound as SQL NULL, anything
        // else with the typed bind call, so no default is ever substituted for a missing value.
        if (entity.getNativeCallId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNativeCallId());
        }
        if (entity.getScreenedCallId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getScreenedCallId());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneNumber());
        }
        // type, date and duration are bound without a null check, so the entity must always supply
        // a value for them.
        statement.bindLong(5, entity.getType());
        if (entity.getCountryIso() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountryIso());
        }
        // date is bound as a 64-bit long, which is why it can hold millisecond timestamps and why
        // the readers below fetch it with getLong rather than getInt.
        statement.bindLong(7, entity.getDate());
        statement.bindLong(8, entity.getDuration());
        if (entity.getCallReason() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCallReason());
        }
        if (entity.getScreenedCallType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getScreenedCallType());
        }
        if (entity.getVoicemailTranscription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVoicemailTranscription());
        }
        if (entity.getVoicemailDuration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getVoicemailDuration());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL, so a three-state value survives the round trip through the voicemail_played
        // column.
        final Integer _tmp;
        if (entity.getVoicemailPlayed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getVoicemailPlayed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        // The IV and secret strings are written exactly as the entity holds them; this class does
        // no encoding or transformation of either value.
        if (entity.getEncryptionIv() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEncryptionIv());
        }
        if (entity.getEncryptionSecret() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEncryptionSecret());
        }
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<CallLogEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all fifteen columns, including id, of the row whose id equals
        // the sixteenth placeholder; a constraint failure aborts just this statement and raises an
        // error.
        return "UPDATE OR ABORT `call_logs` SET `id` = ?,`native_call_id` = ?,`screened_call_id` = ?,`phone_number` = ?,`type` = ?,`country_iso` = ?,`date` = ?,`duration` = ?,`call_reason` = ?,`screened_call_type` = ?,`voicemail_transcription` = ?,`voicemail_duration` = ?,`voicemail_played` = ?,`encryption_iv` = ?,`encryption_secret` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CallLogEntity entity) {
        // Placeholders 1 through 15 are bound in the same order and with the same null handling as
        // the insert adapter, so the two bind methods must be changed together.
        statement.bindLong(1, entity.getId());
        if (entity.getNativeCallId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNativeCallId());
        }
        if (entity.getScreenedCallId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getScreenedCallId());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneNumber());
        }
        statement.bindLong(5, entity.getType());
        if (entity.getCountryIso() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountryIso());
        }
        statement.bindLong(7, entity.getDate());
        statement.bindLong(8, entity.getDuration());
        if (entity.getCallReason() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCallReason());
        }
        if (entity.getScreenedCallType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getScreenedCallType());
        }
        if (entity.getVoicemailTranscription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVoicemailTranscription());
        }
        if (entity.getVoicemailDuration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getVoicemailDuration());
        }
        // Same three-state mapping as on insert: true to 1, false to 0, null to NULL.
        final Integer _tmp;
        if (entity.getVoicemailPlayed() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getVoicemailPlayed() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp);
        }
        if (entity.getEncryptionIv() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEncryptionIv());
        }
        if (entity.getEncryptionSecret() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEncryptionSecret());
        }
        // The WHERE placeholder takes the same id as placeholder 1, so the matched row keeps its
        // id while the other columns are overwritten.
        statement.bindLong(16, entity.getId());
      }
    };
    // Despite the field name, this statement never deletes: it replaces voicemail_transcription on
    // every row whose screened_call_id matches the second placeholder.
    this.__preparedStmtOfDeleteByNumberAndName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new transcription text and placeholder 2 the screened call id,
        // which is why the caller binds its arguments in reverse order.
        final String _query = "UPDATE call_logs SET voicemail_transcription=? WHERE screened_call_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks one row as played; the row is kept and every other column is left as it was.
        final String _query = "UPDATE call_logs SET voicemail_played = 1 WHERE id =?";
        return _query;
      }
    };
    // The clear-all statement is built but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this would remove every row in call_logs.
        final String _query = "DELETE FROM call_logs";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column type here is mapped by hand (strings, numbers, and
   * Booleans as 0/1), so no Room type converter has to be supplied for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertAndReturnId(final CallLogEntity callLog) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // active, where a blocking call could otherwise wait on itself.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the entity, executes the insert and
      // releases the statement before the transaction is marked successful.
      final long _result = __insertAdapterOfCallLogEntity.insertAndReturnId(callLog);
      // Marking success must come after the insert and before endTransaction; an exception thrown
      // earlier skips this line, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether the insert succeeded or threw, so the transaction is always closed and the
      // database lock released.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<CallLogEntity> callLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the same order as the input list, one per entity; an entity
      // skipped by OR IGNORE contributes -1 at its position, and an empty input returns an empty
      // list after an empty transaction.
      final List<Long> _result = __insertAdapterOfCallLogEntity.insertAndReturnIdsList(callLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CallLogEntity findById(final int id) {
    // There is no ORDER BY, so if several rows share a native_call_id the query itself does not
    // fix which one comes first.
    final String _sql = "SELECT * FROM call_logs WHERE native_call_id = ?";
    // Takes a query object from Room's pool sized for one argument; it must be released after use
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is read directly rather than copied into memory first,
    // and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before reading; if the table lacks any of these
      // columns the lookup throws instead of reading a wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      final CallLogEntity _result;
      // Only the first row is read; an empty cursor makes moveToFirst return false and the method
      // return null rather than throw.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id and type are read with getInt without a null check, matching the non-null bindings on
        // insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        // date is read with getLong, preserving the full 64-bit value written on insert.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        // Reads voicemail_played in two steps: NULL stays null, any stored integer becomes a
        // Boolean.
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          // Any nonzero value counts as true, so a stored 2 reads back as true just like 1, while
          // 0 reads as false.
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        // The constructor arguments follow CallLogEntity's own order (type before country ISO,
        // date before duration), so reordering them here would silently swap values of the same
        // Java type.
        _result = new CallLogEntity(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpType,_tmpCountryIso,_tmpDate,_tmpDuration,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, and both happen even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CompositeCallLog get(final int id) {
    // The LEFT JOIN keeps a call log that has no call_identity row; in that case every identity
    // column comes back NULL rather than the call log being dropped.
    final String _sql = "SELECT call_logs.*, call_identity.display_name, call_identity.display_detail, call_identity.display_description, call_identity.display_category_name, call_identity.display_location, call_identity.reputation, call_identity.image_url, call_identity.entity_type,  call_identity.line_type, call_identity.line_type_id, call_identity.verified FROM call_logs LEFT JOIN call_identity ON call_logs.id = call_identity.call_log_id WHERE call_logs.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, the only width the bind API offers for integers.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // call_logs.* supplies the fifteen call-log columns and the explicit list supplies eleven
      // identity columns; no identity column shares a name with a call-log column, so each name
      // lookup resolves to one position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfDisplayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "display_detail");
      final int _cursorIndexOfDisplayDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "display_description");
      final int _cursorIndexOfDisplayCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_category_name");
      final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "display_location");
      final int _cursorIndexOfReputation = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type");
      final int _cursorIndexOfLineTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_id");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final CompositeCallLog _result;
      // If several call_identity rows point at the same call log, the join yields several rows and
      // only the first one the cursor returns is used.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        // Every identity column is nullable here because the LEFT JOIN fills them with NULL when
        // no identity row exists.
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDisplayDetail;
        if (_cursor.isNull(_cursorIndexOfDisplayDetail)) {
          _tmpDisplayDetail = null;
        } else {
          _tmpDisplayDetail = _cursor.getString(_cursorIndexOfDisplayDetail);
        }
        final String _tmpDisplayDescription;
        if (_cursor.isNull(_cursorIndexOfDisplayDescription)) {
          _tmpDisplayDescription = null;
        } else {
          _tmpDisplayDescription = _cursor.getString(_cursorIndexOfDisplayDescription);
        }
        final String _tmpDisplayCategoryName;
        if (_cursor.isNull(_cursorIndexOfDisplayCategoryName)) {
          _tmpDisplayCategoryName = null;
        } else {
          _tmpDisplayCategoryName = _cursor.getString(_cursorIndexOfDisplayCategoryName);
        }
        final String _tmpDisplayLocation;
        if (_cursor.isNull(_cursorIndexOfDisplayLocation)) {
          _tmpDisplayLocation = null;
        } else {
          _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
        }
        final String _tmpReputation;
        if (_cursor.isNull(_cursorIndexOfReputation)) {
          _tmpReputation = null;
        } else {
          _tmpReputation = _cursor.getString(_cursorIndexOfReputation);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpLineType;
        if (_cursor.isNull(_cursorIndexOfLineType)) {
          _tmpLineType = null;
        } else {
          _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
        }
        final String _tmpLineTypeId;
        if (_cursor.isNull(_cursorIndexOfLineTypeId)) {
          _tmpLineTypeId = null;
        } else {
          _tmpLineTypeId = _cursor.getString(_cursorIndexOfLineTypeId);
        }
        // verified is stored as an integer and mapped like voicemail_played: NULL to null, 0 to
        // false, any other value to true.
        final Boolean _tmpVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
        }
        if (_tmp_1 == null) {
          _tmpVerified = null;
        } else {
          _tmpVerified = _tmp_1 != 0;
        }
        // CompositeCallLog takes country ISO, duration, type and date in that order, which differs
        // from CallLogEntity's order, so this call must be kept in step with that constructor
        // rather than copied from the entity mapping.
        _result = new CompositeCallLog(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpCountryIso,_tmpDuration,_tmpType,_tmpDate,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
      } else {
        _result = null;
      }
      // Returns null when moveToFirst found no row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CompositeCallLog> findByCallLogId(final long callLogId, final int count,
      final int offset) {
    // With count 20 and offset 40 SQLite skips the 40 newest matching rows and returns the next
    // 20; a negative count means no limit in SQLite.
    final String _sql = "SELECT call_logs.*, call_identity.display_name, call_identity.display_detail, call_identity.display_description, call_identity.display_category_name, call_identity.display_location, call_identity.reputation, call_identity.image_url, call_identity.entity_type,  call_identity.line_type, call_identity.line_type_id, call_identity.verified FROM call_logs LEFT JOIN call_identity ON call_logs.id = call_identity.call_log_id WHERE call_logs.date > ? ORDER BY call_logs.date desc LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL: the date bound first, then the
    // page size, then the offset.
    _statement.bindLong(_argIndex, callLogId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfDisplayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "display_detail");
      final int _cursorIndexOfDisplayDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "display_description");
      final int _cursorIndexOfDisplayCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_category_name");
      final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "display_location");
      final int _cursorIndexOfReputation = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type");
      final int _cursorIndexOfLineTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_id");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      // The list is presized to the cursor's row count so adding rows does not grow the backing
      // array.
      final List<CompositeCallLog> _result = new ArrayList<CompositeCallLog>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once and an empty
      // result yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final CompositeCallLog _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        // On a call log without an identity row these fields read as null through the LEFT JOIN.
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDisplayDetail;
        if (_cursor.isNull(_cursorIndexOfDisplayDetail)) {
          _tmpDisplayDetail = null;
        } else {
          _tmpDisplayDetail = _cursor.getString(_cursorIndexOfDisplayDetail);
        }
        final String _tmpDisplayDescription;
        if (_cursor.isNull(_cursorIndexOfDisplayDescription)) {
          _tmpDisplayDescription = null;
        } else {
          _tmpDisplayDescription = _cursor.getString(_cursorIndexOfDisplayDescription);
        }
        final String _tmpDisplayCategoryName;
        if (_cursor.isNull(_cursorIndexOfDisplayCategoryName)) {
          _tmpDisplayCategoryName = null;
        } else {
          _tmpDisplayCategoryName = _cursor.getString(_cursorIndexOfDisplayCategoryName);
        }
        final String _tmpDisplayLocation;
        if (_cursor.isNull(_cursorIndexOfDisplayLocation)) {
          _tmpDisplayLocation = null;
        } else {
          _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
        }
        final String _tmpReputation;
        if (_cursor.isNull(_cursorIndexOfReputation)) {
          _tmpReputation = null;
        } else {
          _tmpReputation = _cursor.getString(_cursorIndexOfReputation);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpLineType;
        if (_cursor.isNull(_cursorIndexOfLineType)) {
          _tmpLineType = null;
        } else {
          _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
        }
        final String _tmpLineTypeId;
        if (_cursor.isNull(_cursorIndexOfLineTypeId)) {
          _tmpLineTypeId = null;
        } else {
          _tmpLineTypeId = _cursor.getString(_cursorIndexOfLineTypeId);
        }
        final Boolean _tmpVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
        }
        if (_tmp_1 == null) {
          _tmpVerified = null;
        } else {
          _tmpVerified = _tmp_1 != 0;
        }
        // Same argument order as in get: country ISO, duration, type, date.
        _item = new CompositeCallLog(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpCountryIso,_tmpDuration,_tmpType,_tmpDate,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
        // If a call log has several identity rows, each joined row becomes its own item, so the
        // same call log can appear more than once in a page.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CompositeCallLog> findByNumbers(final List<String> values, final int count,
      final int offset) {
    // The SQL is built at call time because the number of IN placeholders depends on the list size
    // and cannot be fixed in advance.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT call_logs.*, call_identity.display_name, call_identity.display_detail, call_identity.display_description, call_identity.display_category_name, call_identity.display_location, call_identity.reputation, call_identity.image_url, call_identity.entity_type,  call_identity.line_type, call_identity.line_type_id, call_identity.verified FROM call_logs LEFT JOIN call_identity ON call_logs.id = call_identity.call_log_id WHERE call_logs.phone_number in(");
    final int _inputSize = values.size();
    // Appends one comma-separated placeholder per value, for example three values give ?,?,? so
    // the clause reads in(?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY call_logs.date desc LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per value plus one each for LIMIT and OFFSET; three numbers give 1 + 3 + 1 =
    // 5 arguments.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values fill placeholders 1 through the list size in list order; a null entry is bound as
    // NULL, which never equals any phone number, so it matches nothing.
    for (String _item : values) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // LIMIT sits right after the IN values: with three numbers the count goes to placeholder 4 and
    // the offset to placeholder 5; with an empty list SQLite accepts the empty in() which matches
    // no row, and count and offset go to 1 and 2.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, count);
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfDisplayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "display_detail");
      final int _cursorIndexOfDisplayDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "display_description");
      final int _cursorIndexOfDisplayCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_category_name");
      final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "display_location");
      final int _cursorIndexOfReputation = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type");
      final int _cursorIndexOfLineTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_id");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      // Presized from the row count; an empty match returns an empty list.
      final List<CompositeCallLog> _result = new ArrayList<CompositeCallLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompositeCallLog _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        // Same three-state decoding of voicemail_played as in the other readers.
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDisplayDetail;
        if (_cursor.isNull(_cursorIndexOfDisplayDetail)) {
          _tmpDisplayDetail = null;
        } else {
          _tmpDisplayDetail = _cursor.getString(_cursorIndexOfDisplayDetail);
        }
        final String _tmpDisplayDescription;
        if (_cursor.isNull(_cursorIndexOfDisplayDescription)) {
          _tmpDisplayDescription = null;
        } else {
          _tmpDisplayDescription = _cursor.getString(_cursorIndexOfDisplayDescription);
        }
        final String _tmpDisplayCategoryName;
        if (_cursor.isNull(_cursorIndexOfDisplayCategoryName)) {
          _tmpDisplayCategoryName = null;
        } else {
          _tmpDisplayCategoryName = _cursor.getString(_cursorIndexOfDisplayCategoryName);
        }
        final String _tmpDisplayLocation;
        if (_cursor.isNull(_cursorIndexOfDisplayLocation)) {
          _tmpDisplayLocation = null;
        } else {
          _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
        }
        final String _tmpReputation;
        if (_cursor.isNull(_cursorIndexOfReputation)) {
          _tmpReputation = null;
        } else {
          _tmpReputation = _cursor.getString(_cursorIndexOfReputation);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpLineType;
        if (_cursor.isNull(_cursorIndexOfLineType)) {
          _tmpLineType = null;
        } else {
          _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
        }
        final String _tmpLineTypeId;
        if (_cursor.isNull(_cursorIndexOfLineTypeId)) {
          _tmpLineTypeId = null;
        } else {
          _tmpLineTypeId = _cursor.getString(_cursorIndexOfLineTypeId);
        }
        // verified decoding: NULL stays null, zero is false, any other integer is true.
        final Boolean _tmpVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
        }
        if (_tmp_1 == null) {
          _tmpVerified = null;
        } else {
          _tmpVerified = _tmp_1 != 0;
        }
        // The item is named _item_1 because _item is already taken by the loop variable over the
        // input values.
        _item_1 = new CompositeCallLog(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpCountryIso,_tmpDuration,_tmpType,_tmpDate,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
        _result.add(_item_1);
      }
      // The list follows the SQL ordering, newest date first; rows with equal dates have no
      // further ordering in the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallLogEntity> findByNumberAndName(final String number, final String name) {
    // There is no LIMIT, so every matching row is loaded into memory at once.
    final String _sql = "SELECT * FROM call_logs WHERE phone_number=? AND screened_call_type =? ORDER BY date desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and since NULL = NULL is not true in SQL, a null number or
    // name makes the query return an empty list.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      // Presized from the cursor count; the result is never null.
      final List<CallLogEntity> _result = new ArrayList<CallLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallLogEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        // voicemail_played decoding: NULL to null, 0 to false, anything else to true.
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        // Uses CallLogEntity's own argument order, the same as in findById.
        _item = new CallLogEntity(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpType,_tmpCountryIso,_tmpDate,_tmpDuration,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CompositeCallLog> findInDateRange(final long fromTimeInMillis,
      final long toTimeInMillis, final int count, final int offset) {
    // Both bounds are exclusive: with from 1000 and to 2000, rows dated 1000 or 2000 are left out
    // and rows dated 1001 through 1999 are kept.
    final String _sql = "SELECT call_logs.*, call_identity.display_name, call_identity.display_detail, call_identity.display_description, call_identity.display_category_name, call_identity.display_location, call_identity.reputation, call_identity.image_url, call_identity.entity_type,  call_identity.line_type, call_identity.line_type_id, call_identity.verified FROM call_logs LEFT JOIN call_identity ON call_logs.id = call_identity.call_log_id WHERE call_logs.date > ? AND call_logs.date < ? ORDER BY call_logs.date desc LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Four placeholders bound in SQL order: lower date bound, upper date bound, page size, offset.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromTimeInMillis);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toTimeInMillis);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNativeCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "native_call_id");
      final int _cursorIndexOfScreenedCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCallReason = CursorUtil.getColumnIndexOrThrow(_cursor, "call_reason");
      final int _cursorIndexOfScreenedCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "screened_call_type");
      final int _cursorIndexOfVoicemailTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_transcription");
      final int _cursorIndexOfVoicemailDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_duration");
      final int _cursorIndexOfVoicemailPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "voicemail_played");
      final int _cursorIndexOfEncryptionIv = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_iv");
      final int _cursorIndexOfEncryptionSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_secret");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfDisplayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "display_detail");
      final int _cursorIndexOfDisplayDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "display_description");
      final int _cursorIndexOfDisplayCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_category_name");
      final int _cursorIndexOfDisplayLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "display_location");
      final int _cursorIndexOfReputation = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_type");
      final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type");
      final int _cursorIndexOfLineTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "line_type_id");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      // If from is not below to, no date can satisfy both comparisons and the list comes back
      // empty.
      final List<CompositeCallLog> _result = new ArrayList<CompositeCallLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CompositeCallLog _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpNativeCallId;
        if (_cursor.isNull(_cursorIndexOfNativeCallId)) {
          _tmpNativeCallId = null;
        } else {
          _tmpNativeCallId = _cursor.getInt(_cursorIndexOfNativeCallId);
        }
        final String _tmpScreenedCallId;
        if (_cursor.isNull(_cursorIndexOfScreenedCallId)) {
          _tmpScreenedCallId = null;
        } else {
          _tmpScreenedCallId = _cursor.getString(_cursorIndexOfScreenedCallId);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpCallReason;
        if (_cursor.isNull(_cursorIndexOfCallReason)) {
          _tmpCallReason = null;
        } else {
          _tmpCallReason = _cursor.getString(_cursorIndexOfCallReason);
        }
        final String _tmpScreenedCallType;
        if (_cursor.isNull(_cursorIndexOfScreenedCallType)) {
          _tmpScreenedCallType = null;
        } else {
          _tmpScreenedCallType = _cursor.getString(_cursorIndexOfScreenedCallType);
        }
        final String _tmpVoicemailTranscription;
        if (_cursor.isNull(_cursorIndexOfVoicemailTranscription)) {
          _tmpVoicemailTranscription = null;
        } else {
          _tmpVoicemailTranscription = _cursor.getString(_cursorIndexOfVoicemailTranscription);
        }
        final Integer _tmpVoicemailDuration;
        if (_cursor.isNull(_cursorIndexOfVoicemailDuration)) {
          _tmpVoicemailDuration = null;
        } else {
          _tmpVoicemailDuration = _cursor.getInt(_cursorIndexOfVoicemailDuration);
        }
        // Same decoding of voicemail_played as in the other readers.
        final Boolean _tmpVoicemailPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfVoicemailPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfVoicemailPlayed);
        }
        if (_tmp == null) {
          _tmpVoicemailPlayed = null;
        } else {
          _tmpVoicemailPlayed = _tmp != 0;
        }
        final String _tmpEncryptionIv;
        if (_cursor.isNull(_cursorIndexOfEncryptionIv)) {
          _tmpEncryptionIv = null;
        } else {
          _tmpEncryptionIv = _cursor.getString(_cursorIndexOfEncryptionIv);
        }
        final String _tmpEncryptionSecret;
        if (_cursor.isNull(_cursorIndexOfEncryptionSecret)) {
          _tmpEncryptionSecret = null;
        } else {
          _tmpEncryptionSecret = _cursor.getString(_cursorIndexOfEncryptionSecret);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDisplayDetail;
        if (_cursor.isNull(_cursorIndexOfDisplayDetail)) {
          _tmpDisplayDetail = null;
        } else {
          _tmpDisplayDetail = _cursor.getString(_cursorIndexOfDisplayDetail);
        }
        final String _tmpDisplayDescription;
        if (_cursor.isNull(_cursorIndexOfDisplayDescription)) {
          _tmpDisplayDescription = null;
        } else {
          _tmpDisplayDescription = _cursor.getString(_cursorIndexOfDisplayDescription);
        }
        final String _tmpDisplayCategoryName;
        if (_cursor.isNull(_cursorIndexOfDisplayCategoryName)) {
          _tmpDisplayCategoryName = null;
        } else {
          _tmpDisplayCategoryName = _cursor.getString(_cursorIndexOfDisplayCategoryName);
        }
        final String _tmpDisplayLocation;
        if (_cursor.isNull(_cursorIndexOfDisplayLocation)) {
          _tmpDisplayLocation = null;
        } else {
          _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
        }
        final String _tmpReputation;
        if (_cursor.isNull(_cursorIndexOfReputation)) {
          _tmpReputation = null;
        } else {
          _tmpReputation = _cursor.getString(_cursorIndexOfReputation);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpLineType;
        if (_cursor.isNull(_cursorIndexOfLineType)) {
          _tmpLineType = null;
        } else {
          _tmpLineType = _cursor.getString(_cursorIndexOfLineType);
        }
        final String _tmpLineTypeId;
        if (_cursor.isNull(_cursorIndexOfLineTypeId)) {
          _tmpLineTypeId = null;
        } else {
          _tmpLineTypeId = _cursor.getString(_cursorIndexOfLineTypeId);
        }
        // verified decoding as elsewhere: NULL stays null, 0 is false, other values are true.
        final Boolean _tmpVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
        }
        if (_tmp_1 == null) {
          _tmpVerified = null;
        } else {
          _tmpVerified = _tmp_1 != 0;
        }
        // Argument order matches the CompositeCallLog constructor used in get and the other joined
        // readers.
        _item = new CompositeCallLog(_tmpId,_tmpNativeCallId,_tmpScreenedCallId,_tmpPhoneNumber,_tmpCountryIso,_tmpDuration,_tmpType,_tmpDate,_tmpCallReason,_tmpScreenedCallType,_tmpVoicemailTranscription,_tmpVoicemailDuration,_tmpVoicemailPlayed,_tmpEncryptionIv,_tmpEncryptionSecret,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByNumberAndName(final String number, final String name) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement; when another caller is already using it, Room hands out a
    // separately compiled one so the two calls do not share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumberAndName.acquire();
    // The second argument fills the first placeholder.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null name is bound as NULL, which clears the transcription on the matched rows.
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // A null number is bound as NULL, and because NULL never equals a column value, no row is
    // changed.
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so matching zero rows completes silently without an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and even on failure, so the shared statement becomes
      // available to the next caller.
      __preparedStmtOfDeleteByNumberAndName.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id is bound as a long into the only placeholder.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Running it twice leaves the same result, and an id with no row changes nothing without
      // raising an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement in the finally block so a failed update does not keep it
      // checked out.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
