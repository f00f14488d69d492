package app.calllog.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import db.DenyNumberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u0.f_2;

/**
 * Room DAO for block_numbers. Only the insert and the two lookups use statements kept in fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockNumberDaoImpl implements BlockNumberDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DenyNumberEntity> __insertionAdapterOfDenyNumberEntity;

    public BlockNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameter positions in bind() follow the column order of this statement; changing one
        // without the other sends values to the wrong columns.
        this.__insertionAdapterOfDenyNumberEntity = new EntityInsertionAdapter<DenyNumberEntity>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE deletes any row that clashes on a unique key, then inserts.
                // nullif turns an id of 0 into NULL, so an entity with id 0 is not stored under
                // key 0.
                return "INSERT OR REPLACE INTO `block_numbers` (`phone_number`,`normalized_number`,`created_time_millis`,`is_partial`,`country_calling_code`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(f_2 __statement, DenyNumberEntity __entity) {
                if (__entity.getPhoneNumber() == null) {
                    __statement.e1(1);
                } else {
                    __statement.F(1, __entity.getPhoneNumber());
                }
                if (__entity.getNormalizedNumber() == null) {
                    __statement.e1(2);
                } else {
                    __statement.F(2, __entity.getNormalizedNumber());
                }
                __statement.o0(3, __entity.getCreatedTimeMillis());
                // The flag is stored as 1 or 0; the readers below treat any nonzero value as true.
                final int _tmp = __entity.isPartial() ? 1 : 0;
                __statement.o0(4, _tmp);
                if (__entity.getCountryCallingCode() == null) {
                    __statement.e1(5);
                } else {
                    __statement.o0(5, __entity.getCountryCallingCode());
                }
                // The id is bound last because _id is the last column listed, and an id of 0
                // becomes NULL through nullif.
                __statement.o0(6, __entity.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DenyNumberEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `block_numbers` WHERE `_id` = ?";
            }

            @Override
            public void bind(f_2 __statement, DenyNumberEntity __entity) {
                __statement.o0(1, __entity.getId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String d() {
                return "DELETE FROM block_numbers WHERE _id = ?";
            }
        };
    }

    @Override
    public long insertAndReturnId(final DenyNumberEntity _deprecated) {
        __db.d();
        __db.e();
        try {
            // If the insert throws, the call after it is skipped and only the finally call runs,
            // so a value is returned only on success.
            long _result = __insertionAdapterOfDenyNumberEntity.insertAndReturnId(_deprecated);
            __db.y();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public void insertAll(Iterable<? extends DenyNumberEntity> entities) {
        // Batch insert is not supported for block numbers
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DenyNumberEntity> getPartialNumbers(final boolean isPartialNumber) {
        final String _sql = "SELECT * FROM block_numbers WHERE is_partial = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound as 1 or 0 to match how bind() stores is_partial.
        final int _tmp = isPartialNumber ? 1 : 0;
        _statement.o0(_argIndex, _tmp);
        __db.d();
        final Cursor _cursor = s0.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPhoneNumber = s0.b_2.e(_cursor, "phone_number");
            final int _cursorIndexOfNormalizedNumber = s0.b_2.e(_cursor, "normalized_number");
            final int _cursorIndexOfCreatedTimeMillis = s0.b_2.e(_cursor, "created_time_millis");
            final int _cursorIndexOfIsPartial = s0.b_2.e(_cursor, "is_partial");
            final int _cursorIndexOfCountryCallingCode = s0.b_2.e(_cursor, "country_calling_code");
            final int _cursorIndexOfId = s0.b_2.e(_cursor, "_id");
            // Presized to the row count; no matching rows give an empty list, never null.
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
                if (_cursor.isNull(_cursorIndexOfCountryCallingCode)) {
                    _tmpCountryCallingCode = null;
                } else {
                    _tmpCountryCallingCode = _cursor.getShort(_cursorIndexOfCountryCallingCode);
                }
                final DenyNumberEntity _item;
                // The id is not a constructor argument, so it is set after construction.
                _item = new DenyNumberEntity(_tmpPhoneNumber,_tmpNormalizedNumber,_tmpCreatedTimeMillis,_tmpIsPartial,_tmpCountryCallingCode);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when reading a row throws, so the cursor is always closed.
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public DenyNumberEntity getByNormalizedNumber(final String normalizedNumber) {
        // SQL equality never matches NULL, so a null argument finds no row and the method returns
        // null.
        final String _sql = "SELECT * FROM block_numbers WHERE normalized_number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (normalizedNumber == null) {
            _statement.e1(_argIndex);
        } else {
            _statement.F(_argIndex, normalizedNumber);
        }
        __db.d();
        final Cursor _cursor = s0.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPhoneNumber = s0.b_2.e(_cursor, "phone_number");
            final int _cursorIndexOfNormalizedNumber = s0.b_2.e(_cursor, "normalized_number");
            final int _cursorIndexOfCreatedTimeMillis = s0.b_2.e(_cursor, "created_time_millis");
            final int _cursorIndexOfIsPartial = s0.b_2.e(_cursor, "is_partial");
            final int _cursorIndexOfCountryCallingCode = s0.b_2.e(_cursor, "country_calling_code");
            final int _cursorIndexOfId = s0.b_2.e(_cursor, "_id");
            final DenyNumberEntity _result;
            // Only the first matching row is used. With several matches the order is not fixed,
            // because the query has no ORDER BY.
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
            _statement.f();
        }
    }

    // No type converters are needed: every column maps to a string, a number or a boolean.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
