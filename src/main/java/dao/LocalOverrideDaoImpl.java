package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import db.CacheRecord;

/**
 * Room DAO for local_override_ids. phone_number is unique, so saving an override for a number
 * replaces the one before.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalOverrideDaoImpl implements LocalOverrideDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CacheRecord> __insertionAdapterOfCacheRecord;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLocalOverrides;

    public LocalOverrideDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheRecord = new EntityInsertionAdapter<CacheRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `local_override_ids` (`phone_number`,`reported_name`,`user_comment`,`category_name`,`reputation_category_id`,`profile_tag`,`time_created`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheRecord value) {
                stmt.bindString(1, value.getFormattedPhoneNumber());
                bindString(stmt, 2, value.getReportedName());
                bindString(stmt, 3, value.getUserComment());
                bindString(stmt, 4, value.getCategoryName());
                if (value.getReputationCategoryId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getReputationCategoryId());
                }
                bindString(stmt, 6, value.getProfileTag());
                if (value.getExpiresAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getExpiresAt());
                }
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteLocalOverrides = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_override_ids WHERE phone_number = ?";
            }
        };
    }

    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insertAndReturnId(CacheRecord entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCacheRecord.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(Iterable<? extends CacheRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCacheRecord.insert((Iterable<CacheRecord>) entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteLocalOverrides(String phone) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalOverrides.acquire();
        _stmt.bindString(1, phone);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLocalOverrides.release(_stmt);
        }
    }

    @Override
    public List<CacheRecord> getLocalOverridesSince(long modifiedTimestamp) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_override_ids WHERE time_created >= ?", 1);
        _statement.bindLong(1, modifiedTimestamp);
        return query(_statement);
    }

    @Override
    public CacheRecord getLocalOverride(String phone) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM local_override_ids WHERE phone_number = ? LIMIT 1", 1);
        _statement.bindString(1, phone);
        List<CacheRecord> list = query(_statement);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<CacheRecord> getAllLocalOverrides() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM local_override_ids", 0));
    }

    private List<CacheRecord> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "reported_name");
            final int _comment = CursorUtil.getColumnIndexOrThrow(_cursor, "user_comment");
            final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "reputation_category_id");
            final int _tag = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_tag");
            final int _created = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final List<CacheRecord> _result = new ArrayList<CacheRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new CacheRecord(_cursor.getString(_phone),
                        _cursor.isNull(_name) ? null : _cursor.getString(_name),
                        _cursor.isNull(_comment) ? null : _cursor.getString(_comment),
                        _cursor.isNull(_category) ? null : _cursor.getString(_category),
                        _cursor.isNull(_categoryId) ? null : _cursor.getInt(_categoryId),
                        _cursor.isNull(_tag) ? null : _cursor.getString(_tag),
                        _cursor.isNull(_created) ? null : _cursor.getLong(_created),
                        _cursor.getLong(_id)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
