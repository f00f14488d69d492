package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import db.ValuePairRecord;

/**
 * Room DAO for translated_strings. key is unique, so a new translation replaces the old one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockNumberEntryDaoImpl implements BlockNumberEntryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ValuePairRecord> __insertionAdapterOfValuePairRecord;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public BlockNumberEntryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfValuePairRecord = new EntityInsertionAdapter<ValuePairRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `translated_strings` (`key`,`translated_text`,`_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ValuePairRecord value) {
                stmt.bindString(1, value.getKey());
                LocalOverrideDaoImpl.bindString(stmt, 2, value.getTranslation());
                stmt.bindLong(3, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM translated_strings";
            }
        };
    }

    @Override
    public long insertAndReturnId(ValuePairRecord entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfValuePairRecord.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(Iterable<? extends ValuePairRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfValuePairRecord.insert((Iterable<ValuePairRecord>) entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public String getTranslation(String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT translated_text FROM translated_strings WHERE `key` = ? LIMIT 1", 1);
        _statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
