/*
 * Maps rows of the block_numbers table to DenyNumberEntity objects through the Room database
 * passed to the constructor. Writes go through one insertion adapter, built once in the
 * constructor, and each insert runs in its own transaction. Reads take a pooled query, bind the
 * arguments, walk a cursor and rebuild entities column by column. Both readers set the row id
 * after construction, because the entity constructor takes only the other five columns. Each query
 * path closes its cursor and releases its statement in a finally block, so an exception during
 * mapping still frees them.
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
import androidx.room.SharedSQLiteStatement;

import db.DenyNumberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockNumberDaoImpl implements BlockNumberDao {
    // Database that the insertion adapter is bound to and that every query and transaction in this
    // class runs against.
    private final RoomDatabase __db;

    // Reused for every insert; it holds the INSERT statement and the mapping from entity fields to
    // its placeholders.
    private final EntityInsertionAdapter<DenyNumberEntity> __insertionAdapterOfDenyNumberEntity;

    public BlockNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDenyNumberEntity = new EntityInsertionAdapter<DenyNumberEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row clashing on a unique key is replaced rather than the
                // insert failing. nullif(?, 0) writes an id of 0 as NULL so SQLite assigns a fresh
                // rowid: an entity with id 0 gets a new _id, while a nonzero id such as 7 is
                // written as given and, under OR REPLACE, overwrites a conflicting row.
                return "INSERT OR REPLACE INTO `block_numbers` (`phone_number`,`normalized_number`,`created_time_millis`,`is_partial`,`country_calling_code`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            // Placeholder positions follow the column list in the INSERT: 1 phone, 2 normalized
            // number, 3 time, 4 partial flag, 5 country code, 6 id; reordering one side requires
            // reordering the other.
            @Override
            public void bind(SupportSQLiteStatement __statement, DenyNumberEntity __entity) {
                if (__entity.getPhoneNumber() == null) {
                    __statement.bindNull(1);
                } else {
                    __statement.bindString(1, __entity.getPhoneNumber());
                }
                if (__entity.getNormalizedNumber() == null) {
                    __statement.bindNull(2);
                } else {
                    __statement.bindString(2, __entity.getNormalizedNumber());
                }
                __statement.bindLong(3, __entity.getCreatedTimeMillis());
                // SQLite has no boolean column type, so the flag is stored as 1 or 0; the readers
                // below treat any nonzero value as true.
                final int _tmp = __entity.isPartial() ? 1 : 0;
                __statement.bindLong(4, _tmp);
                // The country code is a nullable Short: a null becomes SQL NULL instead of being
                // unboxed, and a present value widens to long for binding.
                if (__entity.getCountryCallingCode() == null) {
                    __statement.bindNull(5);
                } else {
                    __statement.bindLong(5, __entity.getCountryCallingCode());
                }
                // This last binding feeds the nullif(?, 0) placeholder for _id.
                __statement.bindLong(6, __entity.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DenyNumberEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `block_numbers` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, DenyNumberEntity __entity) {
                __statement.bindLong(1, __entity.getId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM block_numbers WHERE _id = ?";
            }
        };
    }

    // Runs the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so no partial write remains; otherwise the rowid
    // reported by the adapter is returned.
    @Override
    public long insertAndReturnId(final DenyNumberEntity _deprecated) {
        // Room check that fails fast when this blocking call is made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDenyNumberEntity.insertAndReturnId(_deprecated);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Every call throws, even with an empty iterable, so entries can only be added one at a time
    // through insertAndReturnId.
    @Override
    public void insertAll(Iterable<? extends DenyNumberEntity> entities) {
        // Batch insert is not supported for block numbers
        throw new UnsupportedOperationException();
    }

    // Returns all rows whose is_partial flag equals the argument, in whatever order SQLite yields
    // them, because the query has no ORDER BY. An empty match gives an empty list, never null.
    @Override
    public List<DenyNumberEntity> getPartialNumbers(final boolean isPartialNumber) {
        final String _sql = "SELECT * FROM block_numbers WHERE is_partial = ?";
        // Takes a pooled query object sized for one argument; it must be released in the finally
        // block so it returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Matches the 1/0 encoding used on insert, so true selects rows stored with 1.
        final int _tmp = isPartialNumber ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        // False asks for the cursor as it is rather than a copied in-memory one, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading from the wrong index.
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
            final int _cursorIndexOfCreatedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time_millis");
            final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
            final int _cursorIndexOfCountryCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_calling_code");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Presized from the row count so the list does not grow while it is being filled.
            final List<DenyNumberEntity> _result = new ArrayList<DenyNumberEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                final String _tmpNormalizedNumber;
                if (_cursor.isNull(_cursorIndexOfNormalizedNumber)) {
                    _tmpNormalizedNumber = null;
                } else {
                    _tmpNormalizedNumber = _cursor.getString(_cursorIndexOfNormalizedNumber);
                }
                final long _tmpCreatedTimeMillis;
                _tmpCreatedTimeMillis = _cursor.getLong(_cursorIndexOfCreatedTimeMillis);
                final boolean _tmpIsPartial;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartial);
                _tmpIsPartial = _tmp_1 != 0;
                final Short _tmpCountryCallingCode;
                // The null check comes first because getShort on a NULL column does not yield
                // null; it keeps a missing code as null rather than a number.
                if (_cursor.isNull(_cursorIndexOfCountryCallingCode)) {
                    _tmpCountryCallingCode = null;
                } else {
                    _tmpCountryCallingCode = _cursor.getShort(_cursorIndexOfCountryCallingCode);
                }
                final DenyNumberEntity _item;
                // The constructor takes no id, so the stored _id is applied with setId afterwards;
                // without that step the returned entities would lack their row id.
                _item = new DenyNumberEntity(_tmpPhoneNumber,_tmpNormalizedNumber,_tmpCreatedTimeMillis,_tmpIsPartial,_tmpCountryCallingCode);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose normalized_number equals the argument, or null when no row
    // matches. The query has no ORDER BY, so when several rows share a number, SQLite decides
    // which one comes first.
    @Override
    public DenyNumberEntity getByNormalizedNumber(final String normalizedNumber) {
        final String _sql = "SELECT * FROM block_numbers WHERE normalized_number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL. Because normalized_number = NULL is never true in SQL,
        // such a call finds no row and returns null.
        if (normalizedNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, normalizedNumber);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
            final int _cursorIndexOfCreatedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time_millis");
            final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial");
            final int _cursorIndexOfCountryCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_calling_code");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final DenyNumberEntity _result;
            // Only the first row is read; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                final String _tmpNormalizedNumber;
                if (_cursor.isNull(_cursorIndexOfNormalizedNumber)) {
                    _tmpNormalizedNumber = null;
                } else {
                    _tmpNormalizedNumber = _cursor.getString(_cursorIndexOfNormalizedNumber);
                }
                final long _tmpCreatedTimeMillis;
                _tmpCreatedTimeMillis = _cursor.getLong(_cursorIndexOfCreatedTimeMillis);
                final boolean _tmpIsPartial;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPartial);
                _tmpIsPartial = _tmp != 0;
                final Short _tmpCountryCallingCode;
                if (_cursor.isNull(_cursorIndexOfCountryCallingCode)) {
                    _tmpCountryCallingCode = null;
                } else {
                    _tmpCountryCallingCode = _cursor.getShort(_cursorIndexOfCountryCallingCode);
                }
                _result = new DenyNumberEntity(_tmpPhoneNumber,_tmpNormalizedNumber,_tmpCreatedTimeMillis,_tmpIsPartial,_tmpCountryCallingCode);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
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
