/*
 * Reads SMS rows from the system SMS provider into SmsItem lists wrapped in Observables.
 * getSmsSince and getSmsForAddresses build a selection and its arguments. createSmsQuery turns
 * these into a Callable that Observable.fromCallable runs on subscription. The Callable checks
 * READ_SMS permission, queries with a row limit and a date sort, and maps each row through the
 * cursor mapper.
 */
package com.quavidex.stingray.data.db;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony.Sms;

import androidx.core.content.ContextCompat;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.calllog.CallLogCursorMapper;

import model.SmsItem;

public class SmsReader {

    /**
     * Only these four columns are fetched, so the mapper can read nothing else.
     */
    private static final String[] SMS_PROJECTION = {Sms._ID, Sms.ADDRESS, Sms.DATE, Sms.TYPE};
    private final Context context;
    private final CallLogCursorMapper smsMapper;

    public SmsReader(Context context, CallLogCursorMapper smsMapper) {
        this.context = context;
        this.smsMapper = smsMapper;

    }

    private Callable<List<SmsItem>> createSmsQuery(final int limit, final String queried, final String[] queryParam) {
        return new Callable<List<SmsItem>>() {
            @Override
            public List<SmsItem> call() throws Exception {
                List<SmsItem> events = Lists.newArrayList();

                // Without permission an empty list is returned instead of an error, so callers
                // zipping it with other sources still get a result.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    return events;
                }

                Cursor cursor;
                // From API 26, limit, selection, arguments and sort go through a query Bundle.
                // Older versions append LIMIT to the sort-order string, e.g. limit 50 gives date
                // Desc LIMIT 50.
                if (Build.VERSION.SDK_INT >= 26) {
                    Bundle queryArgs = new Bundle();
                    queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
                    queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, queried);
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, queryParam);
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"DATE"});

                    // store sort direction in bundle
                    queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, 1);

                    cursor = context.getContentResolver()
                            .query(Sms.CONTENT_URI, SMS_PROJECTION, queryArgs, null);
                } else {
                    cursor = context.getContentResolver().query(Sms.CONTENT_URI,
                            SMS_PROJECTION,
                            queried,
                            queryParam,
                            String.format("date Desc LIMIT %s", limit));
                }

                // A null cursor also yields an empty list.
                if (cursor == null) {
                    return events;
                }

                // finally closes the cursor even when the mapper throws.
                try {
                    while (cursor.moveToNext()) {
                        events.add(smsMapper.fromCursor(cursor));
                    }
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return events;
            }
        };
    }

    public Observable<List<SmsItem>> getSmsSince(int limit, long since) {
        // since must be non-negative; limit is not checked here.
        Preconditions.checkArgument(since >= 0);

        // The match is strictly later than since, so a message dated exactly since is left out.
        String queried = "date >? ";
        return Observable.fromCallable(createSmsQuery(limit, queried, new String[]{String.valueOf(since)}));
    }

    public Observable<List<SmsItem>> getSmsForAddresses(List<String> addresses, int limit, long since) {
        Preconditions.checkArgument(addresses != null && !addresses.isEmpty());
        Preconditions.checkArgument(since >= 0);

        // One placeholder per address, e.g. three addresses give (?, ?, ?).
        String queryParams = "(" + Joiner.on(", ").join(Collections.nCopies(addresses.size(), "?")) + ")";
        String queried = "address IN " + queryParams + " AND date >? ";
        // copy so the caller's list is left untouched
        List<String> selectionArgs = new ArrayList<>(addresses);
        // since goes last so it fills the trailing date placeholder, after the address
        // placeholders.
        selectionArgs.add(String.valueOf(since));
        return Observable.fromCallable(createSmsQuery(limit, queried, selectionArgs.toArray(new String[0])));
    }
}
