/*
 * Turns the current row of an Android call log cursor into a CallLogRow, normalizing the phone
 * number for the given country code. Normalized numbers are memoized per instance, so reading many
 * rows for the same number normalizes it only once.
 */
package app.calllog;

import android.database.Cursor;
import android.provider.CallLog;

import app.model.calllog.CallLogRow;

import com.google.common.collect.Maps;
import com.quavidex.stingray.util.PhoneNumberFormatter2;

import java.util.Map;

// Maps a row of the Android call log cursor to a call log item
public class CallLogRowMapper {

  /**
   * Maps a raw cursor number to its normalized form. Entries are never removed and the key ignores
   * countryCode, so the first result computed for a number is reused for it.
   */
  private final Map<String, String> cache = Maps.newHashMap();

  public CallLogRow mapCursorRow(Cursor cursor, String countryCode) {
    com.google.common.base.Preconditions.checkNotNull(cursor);
    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of these
    // columns; the cursor must already be positioned on a row.
    final int idFieldIndex = cursor.getColumnIndexOrThrow(CallLog.Calls._ID);
    final int phoneNumberFieldIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER);
    final int callTypeFieldIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE);
    final int callTimeFieldIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.DATE);
    final int callDurationFieldIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.DURATION);

    final int id = cursor.getInt(idFieldIndex);
    final String phoneNumber = cursor.getString(phoneNumberFieldIndex);
    // Type and date are read as strings and parsed below, so a non-numeric value makes parseInt or
    // parseLong throw NumberFormatException.
    final String callType = cursor.getString(callTypeFieldIndex);
    final String callTime = cursor.getString(callTimeFieldIndex);
    final int callDuration = cursor.getInt(callDurationFieldIndex);

    final String normalizedPhoneNumber;
    // containsKey is used rather than a null check on get, so a number cached with a null
    // normalized form is not normalized again.
    if (cache.containsKey(phoneNumber)) {
      normalizedPhoneNumber = cache.get(phoneNumber);
    } else {
      normalizedPhoneNumber = PhoneNumberFormatter2.normalize(phoneNumber, countryCode);
      cache.put(phoneNumber, normalizedPhoneNumber);
    }

    return CallLogRow.newBuilder()
            .setId(id)
            .setNumber(normalizedPhoneNumber)
            .setType(Integer.parseInt(callType))
            .setDate(Long.parseLong(callTime))
            .setDuration(callDuration)
            .build();
  }
}
