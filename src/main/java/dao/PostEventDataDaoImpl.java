package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.quavidex.client.model.CallDisposition;

import db.CallEventRecord;

/**
 * Room DAO for postevent_data. phone_number is unique: one kept event per number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostEventDataDaoImpl implements PostEventDataDao {
    /**
     * call_disposition holds the disposition as JSON text.
     */
    private static final Gson GSON = new Gson();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CallEventRecord> __insertionAdapterOfCallEventRecord;

    public PostEventDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCallEventRecord = new EntityInsertionAdapter<CallEventRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `postevent_data` (`type`,`direction`,`phone_number`,`country_hint`,`duration`,`termination`,`call_disposition`,`is_contact`,`timestamp`,`profile_tag`,`verification_status`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallEventRecord value) {
                stmt.bindString(1, value.getType());
                stmt.bindString(2, value.getDirection());
                stmt.bindString(3, value.getPhoneNumber());
                stmt.bindString(4, value.getCountryHint());
                stmt.bindLong(5, value.getDuration());
                stmt.bindString(6, value.getTermination());
                stmt.bindString(7, GSON.toJson(value.getCallDisposition()));
                stmt.bindLong(8, value.isContact() ? 1 : 0);
                stmt.bindLong(9, value.getTimeStamp());
                stmt.bindString(10, value.getProfileTag());
                stmt.bindString(11, value.getVerificationStatus());
                stmt.bindLong(12, value.getId());
            }
        };
    }

    @Override
    public long insertAndReturnId(CallEventRecord entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCallEventRecord.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(Iterable<? extends CallEventRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCallEventRecord.insert((Iterable<CallEventRecord>) entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CallEventRecord getPostEventData(String phone) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM postevent_data WHERE phone_number = ? LIMIT 1", 1);
        _statement.bindString(1, phone);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new CallEventRecord(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "direction")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country_hint")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "termination")),
                    GSON.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "call_disposition")), CallDisposition.class),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_contact")) != 0,
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "profile_tag")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "verification_status")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "_id")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
