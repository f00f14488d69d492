/*
 * Queues phone events and spam reports in one SQLite table as JSON text, each row tagged with a
 * type code and a timestamp, so they can be read back and removed once handled. The add methods
 * pass lists to insertRecords, which writes a whole batch in one transaction. The get methods go
 * through queryRecords, which rebuilds objects from their JSON and pairs each with its row id.
 * Those ids are what deleteRecords takes back, so callers read, process, then delete.
 */
package com.quavidex.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavidex.service.data.EventData;
import com.quavidex.service.data.HiyaData;
import com.quavidex.service.data.ReportSpamData;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.DataUtils;
import com.quavidex.service.utils.HiyaLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataAccessHelper {

	private static final String TAG = DataAccessHelper.class.getName();

	/**
	 * Column names below must match the table created by HiyaDBHelper.onCreate.
	 */
	private static final String TABLE_NAME = "tblDataUploadQueue";
	private static final String ID = "id";
	private static final String DATA = "data";
	private static final String TYPE = "type";
	private static final String TIMESTAMP = "timestamp";

	/**
	 * Type codes stored in the type column; callers of deleteRecords pass one of these as
	 * dataType.
	 */
	private static final int PHONE_EVENT_TYPE = 0;
	private static final int SPAM_REPORT_TYPE = 1;

	private Context context;
	
	public DataAccessHelper(Context context) {
		this.context = context;
	}
	
	protected SQLiteDatabase getDatabase() {
		return HiyaDBHelper.getInstance(context).getWritableDatabase();
	}
	
	/**
	 * Adds list of ReportSpamData to db
	 * @param items
	 */
	public void addSpamReports(List<ReportSpamData> items) {
		insertRecords(items, SPAM_REPORT_TYPE);
	}
	
	/**
	 * Adds list of PhoneEvents to db
	 * @param events
	 */
	public void addEvents(List<EventData> events) {
		insertRecords(events, PHONE_EVENT_TYPE);
	}
	
	/**
	 * gets PhoneEvents from db
	 * @param limit
	 * @return map of objects to their row ids
	 */
	public Map<EventData, String> getEvents(String limit) {
		// The unchecked cast holds because queryRecords builds only EventData objects for this
		// type code.
		return (Map<EventData, String>) queryRecords(PHONE_EVENT_TYPE, limit);
	}
	
	/**
	 * gets ReportSpamData from db
	 * @param limit
	 * @return map of objects to their row ids
	 */
	public Map<ReportSpamData, String> getSpamReports(String limit) {
		return (Map<ReportSpamData, String>) queryRecords(SPAM_REPORT_TYPE, limit);
	}
	
	
	/**
	 * inserts list of objects and type into the table
	 * events take their timestamp from the block event or from the event itself,
	 * other objects use the current time
	 * @param objects
	 * @param eventType
	 */
	private void insertRecords(List<? extends HiyaData> objects, int eventType) {
		if (objects == null) {
			return;
		}
		SQLiteDatabase db = getDatabase();
		try {
			HiyaLog.debug(TAG, "Adding items " + objects.size() + " of type(0=PhoneEvents, 1=SpamReport): " + eventType);
			// One transaction per batch: if any insert or toJson call throws, the catch logs it
			// and endTransaction rolls back every row of the batch, and the exception does not
			// reach the caller.
			db.beginTransaction();
			for (HiyaData object : objects) {
				ContentValues data = new ContentValues();
				data.put(DATA, object.toJson().toString());
				// Spam reports keep the insertion time; events prefer the block event's time, else
				// the time DataUtils derives from the event.
				long timestamp = System.currentTimeMillis();
				if (object instanceof EventData) {
					EventData event = (EventData) object;
					if (event.blockEvent != null) {
						timestamp = event.blockEvent.timestamp;	
					}
					else {
						timestamp = DataUtils.getEventTime(event);
					}
				}
				
				data.put(TIMESTAMP, timestamp);
				// The row is still inserted, but queryRecords only returns rows at or above the
				// cutoff time.
				if (timestamp == 0) {
					HiyaLog.warn(TAG, "timestamp is 0, this event wont get sent if its phone type");
				}
				data.put(TYPE, eventType);
				long id = db.insert(TABLE_NAME, null, data);
				HiyaLog.debug(TAG, "Inserted record is " + data + " of type(0=PhoneEvents, 1=SpamReport): " + eventType);
				HiyaLog.debug(TAG, "Inserted record, rowId is = "  + id + " of type(0=PhoneEvents, 1=SpamReport): " + eventType);
			}
		
			db.setTransactionSuccessful();
		}
		catch (Exception e) {
			HiyaLog.logError(TAG, "Failed to add events to database of type(0=PhoneEvents, 1=SpamReport): " + eventType, e);
		}
		finally {
			db.endTransaction();
		}
	}
	
	
	/**
	 * Returns up to limit rows of one type whose timestamp is at or after
	 * ApiLibraryUtils.getCutoffTime(), each rebuilt object mapped to its id as a string. The limit
	 * string goes straight into SQLite's LIMIT clause, and null means no limit. On any failure,
	 * such as unparsable JSON, the error is logged and the rows read so far are returned, so the
	 * result is never null.
	 */
	@SuppressWarnings("unchecked")
	private Map<?, String> queryRecords(int dataType, String limit) {
		SQLiteDatabase db = getDatabase();		
		Cursor cursor = null;
		Map<Object, String> fields = new HashMap<Object, String>();
		long cutoffTime = ApiLibraryUtils.getCutoffTime();
		
		try {
			cursor = db.query(
					TABLE_NAME,
					new String[] {ID, DATA}, 
					TYPE + "=? AND " + TIMESTAMP + " >= ?",
					new String[] {String.valueOf(dataType), String.valueOf(cutoffTime)},
					null, null, null, limit);
	
			while (cursor.moveToNext()) {
				HiyaData eventObject = null;
				// Only the two known type codes create an object; the getters pass nothing else.
				if (dataType == PHONE_EVENT_TYPE) {
					eventObject = new EventData();
				}
				else if (dataType == SPAM_REPORT_TYPE) {
					eventObject = new ReportSpamData();
				}
				String data = cursor.getString(cursor.getColumnIndex(DATA));
				JSONObject obj = new JSONObject(data);
				eventObject.fromJson(obj);
				fields.put(eventObject, String.valueOf(cursor.getLong(cursor.getColumnIndex(ID))));
			}
		}
		catch (Exception e) {
			HiyaLog.logError(TAG, "Failed to fetch events from database of type(0=PhoneEvents, 1=SpamReport):" + dataType, e);
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (fields != null) {
			HiyaLog.debug(TAG, "Fetched records count = " + fields.size() + " for type(0=PhoneEvents, 1=SpamReport): " + dataType);
		}
		return fields;
	}
	
	
	
	/**
	 * deletes records with the given ids from the table;
	 * for phone events also deletes the ones older than the cutoff time
	 * @param ids
	 * @param dataType
	 */
	public void deleteRecords(List<String> ids, int dataType) {
		// Builds id IN (?,?,...), and for phone events adds OR (timestamp < ? AND type=?) so the
		// same delete also purges stale events. Example: ids [5, 9] for type 0 become args [5, 9,
		// cutoff, 0]. The two extra values are appended to the passed list itself, which must
		// accept additions; a null or empty list deletes nothing.
		StringBuilder sb = new StringBuilder();
		String[] args = null;
		if (ids != null && ids.size() > 0) {
			sb.append(ID).append(" IN (").append(buildPlaceholders(ids.size())).append(")");
			if (dataType == PHONE_EVENT_TYPE) {
				//delete old events
				sb.append(" OR (" + TIMESTAMP + " < ? AND " + TYPE + "=?)");
				ids.add(String.valueOf(ApiLibraryUtils.getCutoffTime()));
				ids.add(String.valueOf(dataType));
			}
			args = ids.toArray(new String[ids.size()]);
		} else {
			return;
		}
		int count = getDatabase().delete(TABLE_NAME, sb.toString(), args);
		HiyaLog.debug(TAG, "Deleted records count = " + count);
	}
	
	
	/**
	 * Joins n question marks with commas, e.g. n = 3 gives ?,?,?; n must be at least 1, since
	 * deleteCharAt removes the trailing comma.
	 */
	public static String buildPlaceholders(int n) {
        StringBuilder sb = new StringBuilder(n * 2);

        for (int i = 0; i < n; i++) {
            sb.append('?');
            sb.append(',');
        }

        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }
}
