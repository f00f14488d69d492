package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.calllog.dao.NumberInfoDao;
import db.CallerIdEntity;

/**
 * Room DAO for caller_ids, the profile cache. Rows are kept per number and source type (an entity
 * without a row id replaces the row of its number and source type); the
 * string arguments of the delete and trim calls are reputation levels and source types, as
 * CallerIdRepository passes them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NumberInfoDaoImpl implements NumberInfoDao {
    private static final String COLUMNS = "`entity_type`,`phone_number`,`reputation_level`,`display_name`,`display_location`,`display_image_url`,`attribution_image`,`attribution_url`,`attribution_name`,`profile_tag`,`display_line_type`,`entity_expired_time_millis`,`source_type`,`last_access_time_millis`,`profile_icon_type`,`reputation_category_id`,`category_name`,`display_category_name`,`line_type_id`,`display_detail`,`display_description`,`language_tag`,`display_background_url`,`display_background_assettype`,`_id`";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CallerIdEntity> __insertionAdapterOfCallerIdEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

    private final SharedSQLiteStatement __preparedStmtOfInvalidateNumber;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

    public NumberInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCallerIdEntity = new EntityInsertionAdapter<CallerIdEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `caller_ids` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,coalesce(nullif(?, 0), (SELECT _id FROM caller_ids WHERE phone_number = ?2 AND source_type IS ?13)))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallerIdEntity value) {
                LocalOverrideDaoImpl.bindString(stmt, 1, value.getEntityType());
                stmt.bindString(2, value.getPhoneNumber());
                LocalOverrideDaoImpl.bindString(stmt, 3, value.getReputationLevel());
                LocalOverrideDaoImpl.bindString(stmt, 4, value.getDisplayName());
                LocalOverrideDaoImpl.bindString(stmt, 5, value.getDisplayLocation());
                LocalOverrideDaoImpl.bindString(stmt, 6, value.getDisplayImageUrl());
                LocalOverrideDaoImpl.bindString(stmt, 7, value.getAttributionImage());
                LocalOverrideDaoImpl.bindString(stmt, 8, value.getAttributionUrl());
                LocalOverrideDaoImpl.bindString(stmt, 9, value.getAttributionName());
                LocalOverrideDaoImpl.bindString(stmt, 10, value.getProfileTag());
                LocalOverrideDaoImpl.bindString(stmt, 11, value.getDisplayLineType());
                bindLong(stmt, 12, value.getEntityExpiredTimeMillis());
                LocalOverrideDaoImpl.bindString(stmt, 13, value.getSourceType());
                bindLong(stmt, 14, value.getLastAccessTimeMillis());
                LocalOverrideDaoImpl.bindString(stmt, 15, value.getProfileIconType());
                bindLong(stmt, 16, value.getReputationCategoryId() == null ? null : value.getReputationCategoryId().longValue());
                LocalOverrideDaoImpl.bindString(stmt, 17, value.getCategoryName());
                LocalOverrideDaoImpl.bindString(stmt, 18, value.getDisplayCategoryName());
                LocalOverrideDaoImpl.bindString(stmt, 19, value.getLineTypeId());
                LocalOverrideDaoImpl.bindString(stmt, 20, value.getDisplayDetail());
                LocalOverrideDaoImpl.bindString(stmt, 21, value.getDisplayDescription());
                LocalOverrideDaoImpl.bindString(stmt, 22, value.getLanguageTag());
                LocalOverrideDaoImpl.bindString(stmt, 23, value.getDisplayBackgroundUrl());
                LocalOverrideDaoImpl.bindString(stmt, 24, value.getDisplayBackgroundAssetType());
                stmt.bindLong(25, value.getId());
            }
        };
        this.__preparedStmtOfDeleteOlderThan = statement(__db, "DELETE FROM caller_ids WHERE entity_expired_time_millis < ?");
        this.__preparedStmtOfDeleteByNumber = statement(__db, "DELETE FROM caller_ids WHERE reputation_level = ?");
        this.__preparedStmtOfInvalidateNumber = statement(__db, "DELETE FROM caller_ids WHERE source_type = ?");
        this.__preparedStmtOfUpdateTimestamp = statement(__db, "DELETE FROM caller_ids WHERE _id IN (SELECT _id FROM caller_ids WHERE source_type = ? ORDER BY last_access_time_millis, _id LIMIT ?)");
    }

    private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public long insertAndReturnId(CallerIdEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCallerIdEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(Iterable<? extends CallerIdEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCallerIdEntity.insert((Iterable<CallerIdEntity>) entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CallerIdEntity> findMatching(Set<String> number, Set<String> normalizedNumber) {
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("SELECT * FROM caller_ids WHERE phone_number IN (");
        StringUtil.appendPlaceholders(_sql, number.size());
        _sql.append(") AND source_type IN (");
        StringUtil.appendPlaceholders(_sql, normalizedNumber.size());
        _sql.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), number.size() + normalizedNumber.size());
        int _argIndex = 1;
        for (String item : number) {
            _statement.bindString(_argIndex++, item);
        }
        for (String item : normalizedNumber) {
            _statement.bindString(_argIndex++, item);
        }
        return query(_statement);
    }

    @Override
    public CallerIdEntity findByNumberAndTags(String number, Set<String> normalizedNumber) {
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("SELECT * FROM caller_ids WHERE phone_number = ? AND source_type IN (");
        StringUtil.appendPlaceholders(_sql, normalizedNumber.size());
        _sql.append(") ORDER BY _id DESC LIMIT 1");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), 1 + normalizedNumber.size());
        _statement.bindString(1, number);
        int _argIndex = 2;
        for (String item : normalizedNumber) {
            _statement.bindString(_argIndex++, item);
        }
        List<CallerIdEntity> list = query(_statement);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void deleteOlderThan(long timestamp) {
        execute(__preparedStmtOfDeleteOlderThan, null, timestamp);
    }

    @Override
    public void deleteByNumber(String number) {
        execute(__preparedStmtOfDeleteByNumber, number, null);
    }

    @Override
    public void invalidateNumber(String number) {
        execute(__preparedStmtOfInvalidateNumber, number, null);
    }

    /**
     * How many rows the source type holds.
     */
    @Override
    public long getUpdatedAt(String number) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM caller_ids WHERE source_type = ?", 1);
        _statement.bindString(1, number);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the timeStamp least recently used rows of the source type.
     */
    @Override
    public void updateTimestamp(String number, long timeStamp) {
        execute(__preparedStmtOfUpdateTimestamp, number, timeStamp);
    }

    private void execute(SharedSQLiteStatement shared, String text, Long value) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        int _argIndex = 1;
        if (text != null) {
            _stmt.bindString(_argIndex++, text);
        }
        if (value != null) {
            _stmt.bindLong(_argIndex, value);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    private List<CallerIdEntity> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<CallerIdEntity> _result = new ArrayList<CallerIdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new CallerIdEntity(
                        string(_cursor, "phone_number"), string(_cursor, "entity_type"),
                        string(_cursor, "reputation_level"), string(_cursor, "display_name"),
                        string(_cursor, "display_location"), string(_cursor, "display_image_url"),
                        string(_cursor, "attribution_image"), string(_cursor, "attribution_url"),
                        string(_cursor, "attribution_name"), string(_cursor, "profile_tag"),
                        string(_cursor, "display_line_type"), number(_cursor, "entity_expired_time_millis"),
                        string(_cursor, "source_type"), number(_cursor, "last_access_time_millis"),
                        string(_cursor, "profile_icon_type"),
                        number(_cursor, "reputation_category_id") == null ? null : number(_cursor, "reputation_category_id").intValue(),
                        string(_cursor, "category_name"), string(_cursor, "display_category_name"),
                        string(_cursor, "line_type_id"), string(_cursor, "display_detail"),
                        string(_cursor, "display_description"), string(_cursor, "language_tag"),
                        string(_cursor, "display_background_url"), string(_cursor, "display_background_assettype"),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("_id"))));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
