/*
 * Keeps an offline cache of spam phone numbers in tblSpamPhones and answers lookups against it.
 * cacheSpamNumbers stores each number encoded with ApiLibraryUtils.encodeXorBase64, and
 * lookupSpamCache normalizes and encodes the queried number the same way, so the phone column is
 * only compared in encoded form. A hit fills a CallerIDResponse from the stored risk and category
 * plus top-spammer data in ApiPreferences. clearSpamCache empties the table.
 */
package com.quavidex.service.db;

import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.Category;
import com.quavidex.service.data.RawPhoneNumber;
import com.quavidex.service.data.RiskScore;
import com.quavidex.service.utils.ApiLibraryUtils;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.API.Mobile.Reputation.ParsedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.PhoneScore;

import java.util.Collection;

public class HiyaSpamTableHelper {

	public static final String[] spamColumns = { "phone", "userRisk",
			"topCategory" };

	private Context context;

	public HiyaSpamTableHelper(Context context) {
		this.context = context;
	}

	public CallerIDResponse lookupSpamCache(RawPhoneNumber rawNumber) {
		String normalizedNumber = rawNumber == null ? null : ApiLibraryUtils.normalizePhoneNumber(
				rawNumber.phoneNumber, rawNumber.countryHint);
		String encodedNumber = normalizedNumber == null ? "" : ApiLibraryUtils.encodeXorBase64(
				normalizedNumber, "");

		if (rawNumber != null && rawNumber.phoneNumber != null) {
			HiyaLog.debug("HiyaSpamTableHelper", "looking up "
					+ rawNumber.phoneNumber + "(" + normalizedNumber
					+ ") in spam cache");
		} else {
			HiyaLog.debug("HiyaSpamTableHelper",
					"invalid phone number passed in, cannot check spam cache");
		}

		SQLiteDatabase db = HiyaDBHelper.getInstance(context)
				.getReadableDatabase();
		Cursor c = db.query(true, "tblSpamPhones", spamColumns, "phone = ?",
				new String[] { encodedNumber }, null, null, null, null);
		// With no matching row, this method sets none of risk, category or attribution on the
		// returned response.
		CallerIDResponse response = new CallerIDResponse();
		try {
			HiyaSpamTableHelper$ColumnMapping cm = new HiyaSpamTableHelper$ColumnMapping(c);
			// Only the first row is used; inserts do not deduplicate, so a number can be stored
			// more than once.
			if (c.moveToNext()) {
				HiyaLog.debug("HiyaSpamTableHelper", "found spam cache match");
				// found match
				response.riskScore = RiskScore
						.fromValue(c.getInt(cm.userRiskIndex));
				ApiPreferences prefs = ApiPreferences.getInstance(context);
				List<Category> categories = prefs.getTopSpammerCategories();
				// Picks the first stored top-spammer category whose id equals the row's
				// topCategory; if none matches, the category stays unset while risk and
				// attribution are still filled.
				for (Category category : categories) {
					if (category.id == (c.getInt(cm.topCategoryIndex))) {
						response.reputationCategory = category;
						break;
					}
				}
				response.attribution = prefs.getTopSpammerAttribution();
			} else {
				HiyaLog.debug("HiyaSpamTableHelper", "no spam cache match found");
			}
		} finally {
			c.close();
		}
		return response;
	}

	/**
	 * Deleting with no where clause removes every cached number; cacheSpamNumbers only appends, so
	 * replacing the cache needs this first.
	 */
	public void clearSpamCache() {
		SQLiteDatabase db = HiyaDBHelper.getInstance(context)
				.getWritableDatabase();
		db.delete("tblSpamPhones", null, null);
	}

	public void cacheSpamNumbers(Collection<PhoneScore> spamNumbers) {
		ApiPreferences.getInstance(context).getUserCountryCode();

		int spamCount = 0;
		int scamCount = 0;

		SQLiteDatabase db = HiyaDBHelper.getInstance(context)
				.getWritableDatabase();

		try {
			HiyaLog.debug("HiyaSpamTableHelper", "There are "
					+ spamNumbers.size() + " spam numbers to add");

			db.beginTransaction();

			// Every score is inserted; the counters below only cap logging at 15 numbers of risk 3
			// and 15 of risk 4.
			for (PhoneScore score : spamNumbers) {
				ContentValues cv = new ContentValues();

				ParsedPhoneNumber phone = score.getPhoneNumber();
				// Plus sign, country code, then national number: country code 44 and national
				// number 2071234567 give +442071234567.
				String fullNumber = "+" + phone.getCountryCode() + phone.getNationalNumber();

				String encodedNumber = ApiLibraryUtils
						.encodeXorBase64(fullNumber, "");
				
				if ((spamCount < 15) && score.userRisk == 3) {
					HiyaLog.debug("HiyaSpamTableHelper",
							"Adding SPAM number:" + fullNumber
									+ " to offline cache.");
					spamCount++;
				}
				if ((scamCount < 15) && score.userRisk == 4) {
					HiyaLog.debug("HiyaSpamTableHelper",
							"Adding SCAM number:" + fullNumber
									+ " to offline cache.");
					scamCount++;
				}
				cv.put("phone", encodedNumber);
				cv.put("userRisk", score.userRisk);
				cv.put("topCategory", score.topCategory);
				db.insert("tblSpamPhones", null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			if (db.inTransaction()) {
				db.endTransaction();
			}
		}

	}

}
