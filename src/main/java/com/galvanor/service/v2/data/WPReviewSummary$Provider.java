package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class WPReviewSummary$Provider
{
	public static ContentValues toContentValues(WPReviewSummary value)
	{
		final ContentValues cv = new ContentValues();

		cv.put("average_rating", value.averageRating);
		cv.put("review_count", value.reviewCount);
		if (value.url != null)
		{
			// Only the href is stored. A null url writes no review_url column.
			cv.put("review_url", value.url.href);
		}
		return cv;
	}

	/**
	 * This will construct a <code>WPReviewSummary</code>
	 * object from the Cursor's current position and load
	 * the stored reviews of the given business.
	 * 
	 * @param cursor The cursor to read from.
	 * @param context - for getting reviews
	 * @return
	 */
	public static WPReviewSummary fromCursor(Context context, Cursor cursor, String businessKey)
	{
		// Summary columns come from the given cursor, while reviews come from a separate query on
		// the review table.
		final WPReviewSummary item = new WPReviewSummary();

		// columns (should) match incoming projection
		int idx = cursor.getColumnIndex("average_rating");
		if (idx != -1)
		{
			item.averageRating = cursor.getDouble(idx);
		}

		idx = cursor.getColumnIndex("review_count");
		if (idx != -1)
		{
			item.reviewCount = cursor.getInt(idx);
		}

		// If the column exists, a WPURL is created even when the stored value is null.
		idx = cursor.getColumnIndex("review_url");
		if (idx != -1)
		{
			WPURL url = new WPURL();
			url.href = cursor.getString(idx);
			item.url = url;
		}
		Cursor c = null;
		try
		{
			// Every stored review whose business_key equals businessKey is returned.
			c = context.getContentResolver().query(WPReview$Provider.contentUri, null, "business_key = ?", new String[] { String.valueOf(businessKey) }, null);
			// With no rows, or a null cursor, reviews stays null rather than an empty array.
			if (c != null && c.getCount() > 0)
			{
				item.reviews = new WPReview[c.getCount()];

				c.moveToFirst();
				while (!c.isAfterLast())
				{
					// Cursor positions run 0 to count-1, so each one fits the array sized by
					// getCount.
					final int reviewIdx = c.getPosition();
					item.reviews[reviewIdx] = WPReview$Provider
						.fromCursor(c);

					c.moveToNext();
				}
			}
		}
		finally
		{
			// Closed in finally so the cursor is released even if reading a row throws.
			if (c != null)
				c.close();
		}
		return item;
	}

}
