/*
 * Persists call identity rows in the call_identity table as CallIdentityEntity objects, through
 * the Room database passed to the constructor. Two adapters built in the constructor carry the
 * write SQL: an insert that replaces on conflict, and an update that rewrites every column of the
 * row matching the entity's id. Each adapter is run by its public method inside a transaction. The
 * two readers bind their arguments into a pooled query, map all fifteen columns from the cursor
 * into the entity constructor, and free the cursor and the statement in finally. findUnlogged
 * returns a list of rows; getByCallLogId returns at most one.
 */
package app.calllog.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import db.CallIdentityEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallIdentityDaoImpl implements CallIdentityDao {
  // Shared by both adapters and both queries; every read and write in this class goes through it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the mapping from an entity's fields to its fifteen
  // placeholders.
  private final EntityInsertionAdapter<CallIdentityEntity> __insertionAdapterOfCallIdentityEntity;

  // Holds the UPDATE OR ABORT statement. The same entity supplies both the new values and, in the
  // last placeholder, the id for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<CallIdentityEntity> __updateAdapterOfCallIdentityEntity;

  public CallIdentityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallIdentityEntity = new EntityInsertionAdapter<CallIdentityEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders run in the same order as the binds below. nullif(?,
        // 0) stores an id of 0 as NULL so SQLite assigns a new key. For example, an entity with id
        // 0 gets a fresh id, while id 42 is kept and, under OR REPLACE, overwrites a clashing row.
        return "INSERT OR REPLACE INTO `call_identity` (`id`,`phone_number`,`date`,`call_log_id`,`display_name`,`display_detail`,`display_description`,`display_category_name`,`display_location`,`reputation`,`image_url`,`entity_type`,`line_type`,`line_type_id`,`verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __statement, CallIdentityEntity __entity) {
        // The id is bound first to match the nullif placeholder at the start of the VALUES list.
        __statement.bindLong(1, __entity.getId());
        if (__entity.getPhoneNumber() == null) {
          __statement.bindNull(2);
        } else {
          __statement.bindString(2, __entity.getPhoneNumber());
        }
        __statement.bindLong(3, __entity.getDate());
        // call_log_id is nullable; a row stored with it NULL is what findUnlogged later matches
        // with call_log_id is NULL.
        if (__entity.getCallLogId() == null) {
          __statement.bindNull(4);
        } else {
          __statement.bindLong(4, __entity.getCallLogId());
        }
        // Each optional text column below follows the same pattern: SQL NULL for a null field, the
        // string otherwise.
        if (__entity.getDisplayName() == null) {
          __statement.bindNull(5);
        } else {
          __statement.bindString(5, __entity.getDisplayName());
        }
        if (__entity.getDisplayDetail() == null) {
          __statement.bindNull(6);
        } else {
          __statement.bindString(6, __entity.getDisplayDetail());
        }
        if (__entity.getDisplayDescription() == null) {
          __statement.bindNull(7);
        } else {
          __statement.bindString(7, __entity.getDisplayDescription());
        }
        if (__entity.getDisplayCategoryName() == null) {
          __statement.bindNull(8);
        } else {
          __statement.bindString(8, __entity.getDisplayCategoryName());
        }
        if (__entity.getDisplayLocation() == null) {
          __statement.bindNull(9);
        } else {
          __statement.bindString(9, __entity.getDisplayLocation());
        }
        if (__entity.getReputation() == null) {
          __statement.bindNull(10);
        } else {
          __statement.bindString(10, __entity.getReputation());
        }
        if (__entity.getImageUrl() == null) {
          __statement.bindNull(11);
        } else {
          __statement.bindString(11, __entity.getImageUrl());
        }
        if (__entity.getEntityType() == null) {
          __statement.bindNull(12);
        } else {
          __statement.bindString(12, __entity.getEntityType());
        }
        if (__entity.getLineType() == null) {
          __statement.bindNull(13);
        } else {
          __statement.bindString(13, __entity.getLineType());
        }
        if (__entity.getLineTypeId() == null) {
          __statement.bindNull(14);
        } else {
          __statement.bindString(14, __entity.getLineTypeId());
        }
        // Stored as 1 or 0; the readers map any nonzero value back to true.
        final int _tmp = __entity.isVerified() ? 1 : 0;
        __statement.bindLong(15, _tmp);
      }
    };
    this.__updateAdapterOfCallIdentityEntity = new EntityDeletionOrUpdateAdapter<CallIdentityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing rows, unlike the insert. Setting id to itself changes nothing because the
        // WHERE uses the same id, and an entity whose id has no row updates nothing.
        return "UPDATE OR ABORT `call_identity` SET `id` = ?,`phone_number` = ?,`date` = ?,`call_log_id` = ?,`display_name` = ?,`display_detail` = ?,`display_description` = ?,`display_category_name` = ?,`display_location` = ?,`reputation` = ?,`image_url` = ?,`entity_type` = ?,`line_type` = ?,`line_type_id` = ?,`verified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement __statement, CallIdentityEntity __entity) {
        // Positions 1 to 15 mirror the insert's binding; the only addition is the final WHERE
        // placeholder.
        __statement.bindLong(1, __entity.getId());
        if (__entity.getPhoneNumber() == null) {
          __statement.bindNull(2);
        } else {
          __statement.bindString(2, __entity.getPhoneNumber());
        }
        __statement.bindLong(3, __entity.getDate());
        if (__entity.getCallLogId() == null) {
          __statement.bindNull(4);
        } else {
          __statement.bindLong(4, __entity.getCallLogId());
        }
        if (__entity.getDisplayName() == null) {
          __statement.bindNull(5);
        } else {
          __statement.bindString(5, __entity.getDisplayName());
        }
        if (__entity.getDisplayDetail() == null) {
          __statement.bindNull(6);
        } else {
          __statement.bindString(6, __entity.getDisplayDetail());
        }
        if (__entity.getDisplayDescription() == null) {
          __statement.bindNull(7);
        } else {
          __statement.bindString(7, __entity.getDisplayDescription());
        }
        if (__entity.getDisplayCategoryName() == null) {
          __statement.bindNull(8);
        } else {
          __statement.bindString(8, __entity.getDisplayCategoryName());
        }
        if (__entity.getDisplayLocation() == null) {
          __statement.bindNull(9);
        } else {
          __statement.bindString(9, __entity.getDisplayLocation());
        }
        if (__entity.getReputation() == null) {
          __statement.bindNull(10);
        } else {
          __statement.bindString(10, __entity.getReputation());
        }
        if (__entity.getImageUrl() == null) {
          __statement.bindNull(11);
        } else {
          __statement.bindString(11, __entity.getImageUrl());
        }
        if (__entity.getEntityType() == null) {
          __statement.bindNull(12);
        } else {
          __statement.bindString(12, __entity.getEntityType());
        }
        if (__entity.getLineType() == null) {
          __statement.bindNull(13);
        } else {
          __statement.bindString(13, __entity.getLineType());
        }
        if (__entity.getLineTypeId() == null) {
          __statement.bindNull(14);
        } else {
          __statement.bindString(14, __entity.getLineTypeId());
        }
        final int _tmp = __entity.isVerified() ? 1 : 0;
        __statement.bindLong(15, _tmp);
        // Placeholder 16 selects the row to update, using the same id that was written at position
        // 1.
        __statement.bindLong(16, __entity.getId());
      }
    };
  }

  // Each insert runs in its own transaction. An exception skips setTransactionSuccessful, so
  // endTransaction rolls the insert back; otherwise the rowid reported by the adapter is returned.
  @Override
  public long insertAndReturnId(final CallIdentityEntity call) {
    // Room guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCallIdentityEntity.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the UPDATE for this one entity. Its affected-row count is discarded, so a call for
  // an id with no row passes silently, while a constraint failure throws before
  // setTransactionSuccessful and the update is rolled back.
  @Override
  public void update(final CallIdentityEntity call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCallIdentityEntity.handle(call);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns up to maxResult rows that match the number, have no call-log link yet and are newer
  // than earliestDate, oldest first. number is used as a LIKE pattern, so % and _ inside it act as
  // wildcards, and a null number binds NULL and yields an empty list. Example: with earliestDate
  // 1000, unlinked rows dated 900, 1000, 1500 and 2000, and maxResult 1, only the 1500 row comes
  // back, because 1000 fails the strict > test.
  @Override
  public List<CallIdentityEntity> findUnlogged(final String number, final long earliestDate,
      final int maxResult) {
    // Sorting ascending before LIMIT makes the earliest qualifying rows the ones that are kept.
    final String _sql = "SELECT * FROM call_identity WHERE phone_number LIKE ? AND call_log_id is NULL AND date > ? ORDER BY date asc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, earliestDate);
    _argIndex = 3;
    // The limit is bound as an ordinary parameter; in SQLite a negative LIMIT value means no upper
    // bound.
    _statement.bindLong(_argIndex, maxResult);
    __db.assertNotSuspendingTransaction();
    // False keeps the cursor as returned rather than copying it into memory, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once per query, so the column order in the table does
      // not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_id");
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
      // Presized from the row count so the list does not grow while it is being filled.
      final List<CallIdentityEntity> _result = new ArrayList<CallIdentityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallIdentityEntity _item;
        final long _tmpId;
        // Unlike the block-number reader, the id is read as a long and passed straight to the
        // constructor.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final Long _tmpCallLogId;
        // The WHERE clause requires call_log_id is NULL, so this branch always yields null here;
        // the mapping still covers both cases.
        if (_cursor.isNull(_cursorIndexOfCallLogId)) {
          _tmpCallLogId = null;
        } else {
          _tmpCallLogId = _cursor.getLong(_cursorIndexOfCallLogId);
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
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        // Any nonzero stored value maps to true.
        _tmpVerified = _tmp != 0;
        // The argument order must match the entity constructor's parameter order; swapping two
        // adjacent strings would still compile but would mix up fields.
        _item = new CallIdentityEntity(_tmpId,_tmpPhoneNumber,_tmpDate,_tmpCallLogId,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row linked to the given call-log id, or null if there is none. The query has no
  // ORDER BY, so when several rows share the id, only the first one SQLite yields is read.
  @Override
  public CallIdentityEntity getByCallLogId(final long callLogId) {
    final String _sql = "SELECT * FROM call_identity WHERE call_log_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A primitive long is always bound, so rows whose call_log_id is NULL can never match this
    // query.
    _statement.bindLong(_argIndex, callLogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCallLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_id");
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
      final CallIdentityEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final Long _tmpCallLogId;
        if (_cursor.isNull(_cursorIndexOfCallLogId)) {
          _tmpCallLogId = null;
        } else {
          // Always non-null here because the WHERE compares call_log_id to a bound value, but the
          // mapping keeps the null branch.
          _tmpCallLogId = _cursor.getLong(_cursorIndexOfCallLogId);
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
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp != 0;
        // Same constructor argument order as in findUnlogged; keep both in step with the entity.
        _result = new CallIdentityEntity(_tmpId,_tmpPhoneNumber,_tmpDate,_tmpCallLogId,_tmpDisplayName,_tmpDisplayDetail,_tmpDisplayDescription,_tmpDisplayCategoryName,_tmpDisplayLocation,_tmpReputation,_tmpImageUrl,_tmpEntityType,_tmpLineType,_tmpLineTypeId,_tmpVerified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to a string, number or boolean that is handled
  // directly, so no type converters take part.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
