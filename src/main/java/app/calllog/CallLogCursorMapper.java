/*
 * Reads the id, date, address and type columns of the cursor's current row and builds an SmsItem
 * that carries the formatted number and the parsed date.
 */
package app.calllog;

import static com.google.common.base.Preconditions.checkNotNull;

import android.database.Cursor;

import com.google.common.collect.Maps;
import com.quavidex.stingray.util.PhoneNumberFormatter2;

import dagger.Lazy;

import java.util.Map;

import model.SmsItem;

/**
 * Maps call-log cursor rows to SmsItem and keeps a per-instance cache of formatted numbers,
 * so repeated addresses are formatted once.
 */
public class CallLogCursorMapper {

    // Formatted numbers are cached per raw address.
    private final Map<String, String> formattedNumbers = Maps.newHashMap();
    /**
     * The region is first requested only on a cache miss, because get() is reached only for an
     * address not yet formatted.
     */
    private final Lazy<String> regionProvider;

    public CallLogCursorMapper(Lazy<String> regionProvider) {
        this.regionProvider = regionProvider;
    }

    public SmsItem fromCursor(Cursor cursor) {
        checkNotNull(cursor);

        // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any
        // value is read; the cursor must already be positioned on a row.
        final int idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        final int dateColumnIndex = cursor.getColumnIndexOrThrow("date");
        final int addressColumnIndex = cursor.getColumnIndexOrThrow("address");
        final int callTypeColumnIndex = cursor.getColumnIndexOrThrow("type");

        final int id = cursor.getInt(idColumnIndex);
        final String dateString = cursor.getString(dateColumnIndex);
        final String address = cursor.getString(addressColumnIndex);
        final int callType = cursor.getInt(callTypeColumnIndex);

        final String phoneNumber;
        // containsKey is used rather than a null check on get, so a null formatted result is
        // cached too and never recomputed; a null address is also a valid key in this HashMap.
        if (formattedNumbers.containsKey(address)) {
            phoneNumber = formattedNumbers.get(address);
        } else {
            phoneNumber = PhoneNumberFormatter2.formatAddress(address, regionProvider.get());
            formattedNumbers.put(address, phoneNumber);
        }

        // Long.parseLong throws NumberFormatException when the date column is null or not a
        // decimal number, so such a row fails instead of producing an item.
        return SmsItem.newBuilder()
                .setId(id)
                .setDate(Long.parseLong(dateString))
                .setAddress(phoneNumber)
                .setType(callType)
                .build();
    }

}
