/*
 * Reads and edits the not-spam whitelist table by the raw phone number text, with no normalization
 * or encoding, so a number matches only in the exact form it was added.
 */
package com.quavidex.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.utils.HiyaLog;

public class HiyaWhitelistHelper {

	public static final String TAG = HiyaWhitelistHelper.class.getSimpleName();
	public static final String[] phoneColumns = { "phone" };

	public static boolean isWhitelisted(Context context, RawPhoneNumber rawNumber) {

		// Returns false without touching the database when the number or its text is null;
		// otherwise true if at least one row matches.
		boolean result = false;
		Cursor cursor = null;
		
		if (rawNumber != null && rawNumber.phoneNumber != null) { 
			
			HiyaLog.debug(TAG, "Phone is not null");
			SQLiteDatabase db = HiyaDBHelper.getInstance(context)
					.getReadableDatabase();
			
			cursor = db.query(true, "tblNotSpamPhones", phoneColumns, "phone = ?",
					new String[] { rawNumber.phoneNumber }, null, null, null, null);
			result = cursor.moveToFirst();
			cursor.close();
		}
		
		return result;
		
	}
	
	public static void addToWhitelist(Context context, RawPhoneNumber rawNumber) {
		SQLiteDatabase db = HiyaDBHelper.getInstance(context)
				.getWritableDatabase();
		

    	// No duplicate check; repeated adds create extra rows, which removeFromWhitelist deletes
    	// together since it matches every row with that number.
    	ContentValues cv = new ContentValues();
    	cv.put("phone", rawNumber.phoneNumber);    	
    	db.insert("tblNotSpamPhones", null, cv);
                
		HiyaLog.debug(TAG, "Added " + rawNumber.phoneNumber + " to whitelist");
	}

	public static void removeFromWhitelist(Context context, RawPhoneNumber rawNumber) {
		SQLiteDatabase db = HiyaDBHelper.getInstance(context)
				.getWritableDatabase();
		
		// A null phone text skips the delete but is still logged.
		if (rawNumber.phoneNumber != null) {
			db.delete("tblNotSpamPhones", "phone = ?", new String[] { rawNumber.phoneNumber });
		}
		
		HiyaLog.debug(TAG, "Deleted " + rawNumber.phoneNumber + " from whitelist");
	}



}
