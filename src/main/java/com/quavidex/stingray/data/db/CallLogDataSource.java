/*
 * Reads rows from the platform call log provider, maps each row through CallLogRowMapper and
 * exposes the results as RxJava Observable and Single sources. Each public method checks its
 * arguments at once, then wraps a selection that queryCallLogs runs over one or more URIs. A
 * single number uses an exact NUMBER match on the main URI. Several numbers use one filter URI per
 * formatted number, and those results are merged newest first. Without READ_CALL_LOG an ErrorEvent
 * is posted and the URI adds no rows. List results then come back empty, and the latest-call
 * Singles fail with IllegalStateException.
 */
package com.quavidex.stingray.data.db;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.quavidex.stingray.exception.PermissionErrorType;
import com.quavidex.stingray.util.CallerIdUtil;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.quavidex.stingray.util.RxEventBus;

import app.model.calllog.CallLogRow;
import events.ErrorEvent;
import app.calllog.CallLogRowMapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dagger.Lazy;

/**
 * Reads the platform call log and maps each row to a CallLogRow. The public methods only build
 * the query inside a callable, so nothing is read at call time.
 */
public class CallLogDataSource {

    @NonNull
    private final Context context;
    @NonNull
    private final CallLogRowMapper cursorMapper;
    @NonNull
    private final RxEventBus errorReporter;

    /**
     * Country ISO used by the row mapper and the number formatter; as a dagger.Lazy it is resolved
     * on the first get and the same value is reused after that.
     */
    @NonNull
    private final Lazy<String> countryIsoProvider;

    /**
     * Projection shared by both query paths, so every cursor handed to the mapper has only these
     * columns.
     */
    private static final String[] CALL_LOG_COLUMNS = {
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.COUNTRY_ISO,
            CallLog.Calls.TYPE, CallLog.Calls.DATE,
            CallLog.Calls.DURATION};

    public CallLogDataSource(@NonNull Context context, @NonNull CallLogRowMapper cursorMapper, @NonNull RxEventBus errorReporter,
                             @NonNull Lazy<String> countryIsoProvider) {
        this.context = context;
        this.cursorMapper = cursorMapper;
        this.countryIsoProvider = countryIsoProvider;
        this.errorReporter = errorReporter;
    }

    /**
     * Runs one page query against a single URI, newest first. It returns null after posting a
     * READ_CALL_LOG ErrorEvent when the permission is missing, and the resolver can also return
     * null. The caller owns the returned cursor and must close it.
     */
    @Nullable
    private Cursor queryCallLog(
            @NonNull Uri uri,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            int limit, int offset) {

        final Cursor cursor;

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {
            errorReporter.post(new ErrorEvent(
                    PermissionErrorType.READ_CALL_LOG,
                    CallLogDataSource.class, "Failed to get call log data", new SecurityException("Requires READ_CALL_LOG permission.")));
            return null;
        }

        // API 26 and up pass limit, offset, selection and sort as query arguments, and the
        // trailing null is the cancellation signal. Below API 26 the same paging is appended to
        // the sort order, so limit 20 with offset 40 gives "date DESC LIMIT 20 OFFSET 40".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Bundle starting in API level 26
            Bundle queryArgs = new Bundle();

            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{
                            CallLog.Calls.DATE}
            );
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

            cursor = context.getContentResolver().query(uri, CALL_LOG_COLUMNS, queryArgs, null);
        } else {
            // Limit and offset are passed through the sort order
            cursor = context.getContentResolver().query(uri, CALL_LOG_COLUMNS, selection, selectionArgs,
                    CallLog.Calls.DATE + " DESC LIMIT " + limit + " OFFSET " + offset);
        }

        return cursor;
    }

    /**
     * Defers queryCallsBetween into a callable. lastImportDate becomes the exclusive lower date
     * bound and beforeMillis the upper one; the two methods take these arguments in a different
     * order.
     */
    @NonNull
    private Callable<List<CallLogRow>> callLogCallable(final List<Uri> uris, final int limit,
                                                         final long lastImportDate,
                                                         final int pageNumber,
                                                         final long beforeMillis) {
        return () -> queryCallsBetween(beforeMillis, lastImportDate, uris, limit, pageNumber);
    }

    /**
     * Builds an exclusive date range in which beforeMillis of 0 drops the upper bound. For
     * example, after 1000 and before 5000 give "date >? AND date <?" with ["1000", "5000"], while
     * before 0 gives "date >? " with ["1000"].
     */
    @NonNull
    private List<CallLogRow> queryCallsBetween(long beforeMillis, long afterMillis, @NonNull List<Uri> uris,
                                                 int limit, int offset) throws Exception {
        String selection;
        String[] selectionArgs;
        if (beforeMillis != 0) {
            selection = CallLog.Calls.DATE + " >? AND " + CallLog.Calls.DATE + " <?";
            selectionArgs = new String[]{String.valueOf(afterMillis), String.valueOf(beforeMillis)};
        } else {
            selection = CallLog.Calls.DATE + " >? ";
            selectionArgs = new String[]{String.valueOf(afterMillis)};
        }

        return queryCallLogs(uris, selection, selectionArgs, limit, offset);
    }

    /**
     * Runs the same selection and paging against each URI in turn and concatenates the mapped
     * rows. The limit therefore applies per URI, and the combined list can hold up to limit times
     * the number of URIs.
     */
    @NonNull
    private List<CallLogRow> queryCallLogs(List<Uri> uris, String selection, String[] selectionArgs,
                                             int limit, int offset) {
        List<CallLogRow> result = Lists.newArrayList();
        for (Uri uri : uris) {
            Cursor cursor = queryCallLog(uri, selection, selectionArgs, limit, offset);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        result.add(cursorMapper.mapCursorRow(cursor, countryIsoProvider.get()));
                    }
                } finally {
                    // The finally block closes the cursor even if mapping a row throws. A null
                    // cursor is skipped and adds nothing.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }

        // when multiple uri queried, sort the items according to date
        if (uris.size() > 1) {
            // Sorts newest first, because the comparator compares the second row's date against
            // the first; dates 5 and 9 end up as 9, 5. A single URI needs no sort because the
            // query already orders by date descending.
            Collections.sort(result, (callLogItem, t1) -> Long.compare(t1.getDate(), callLogItem.getDate()));
        }

        return result;
    }

    /**
     * Matches the stored number string exactly after the date bound and reads the first page only.
     * The number is not formatted here, unlike on the multi-number paths.
     */
    @NonNull
    private List<CallLogRow> queryCallsByNumberSince(@NonNull List<Uri> uris,
                                                       long fromMillis, @NonNull String number,
                                                       int limit) throws Exception {
        final String selection = CallLog.Calls.DATE + " >? AND " + CallLog.Calls.NUMBER + " = ?";
        final String[] selectionArgs = new String[]{String.valueOf(fromMillis), number};
        return queryCallLogs(uris, selection, selectionArgs, limit, 0);
    }

    /**
     * The fromMillis check throws IllegalArgumentException when this method is called, before
     * anything subscribes.
     */
    @NonNull
    public Observable<List<CallLogRow>> observeCallsForNumber(@NonNull String number, long fromMillis, int limit) {
        Preconditions.checkArgument(fromMillis >= 0);
        final List<Uri> uriList = Lists.newArrayList();
        uriList.add(CallLog.Calls.CONTENT_URI);
        return Observable.fromCallable(() -> queryCallsByNumberSince(uriList, fromMillis, number, limit));
    }

    @NonNull
    public Observable<List<CallLogRow>> observeCallsForNumbers(
            @NonNull List<String> numbers, int limit, final long fromMillis) {
        Preconditions.checkArgument(numbers != null && !numbers.isEmpty());
        Preconditions.checkArgument(fromMillis >= 0);
        // A single number takes the exact-match path on the main URI instead of a filter URI.
        if (numbers.size() == 1) {
            return observeCallsForNumber(numbers.get(0), fromMillis, limit);
        }
        List<Uri> uris = Lists.newArrayList();
        for (String number : numbers) {
            // Normalize the number format before filtering
            number = PhoneNumberFormatter2.formatNumber(number, countryIsoProvider.get());
            // Uri.encode escapes characters such as '+' so the formatted number stays one path
            // segment.
            uris.add(Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(number)));
        }

        // fromMillis is the lower bound, the 0L upper bound leaves the range open, and offset 0
        // reads the first page.
        return Observable.fromCallable(callLogCallable(uris, limit, fromMillis, 0, 0L));
    }

    @NonNull
    public Single<CallLogRow> observeLatestCall(long fromMillis,
                                                @Nullable CallerIdUtil.CallDirection callDirection,
                                                @Nullable Integer numberOfLogs) {
        Preconditions.checkArgument(fromMillis >= 0);

        List<Uri> uriList = Lists.newArrayList(CallLog.Calls.CONTENT_URI);

        // numberOfLogs is our limit for querying the call log
        int numberLogsLimit = 1;
        // find out the call log limit
        if (callDirection != null) {
            // With no direction the newest row is enough, so the limit stays 1. With a direction,
            // up to numberOfLogs rows (default 100) are read and scanned for a match.
            numberLogsLimit = numberOfLogs != null ? numberOfLogs : 100;
        }

        // An empty result, or no row with the wanted direction, makes findByDirection throw, and
        // the Single emits that as an error.
        return Single.fromCallable(callLogCallable(uriList, numberLogsLimit, fromMillis, 0, 0L))
                .map(cursorItems -> findByDirection(callDirection, cursorItems));
    }

    @NonNull
    public Single<CallLogRow> observeLatestCallForNumbers(@NonNull List<String> numbers, long fromMillis) {
        Preconditions.checkArgument(fromMillis >= 0);
        Preconditions.checkArgument(numbers != null && !numbers.isEmpty());

        if (numbers.size() == 1) {
            // Single.fromObservable fits here because the observable emits exactly one list.
            // firstLogItem turns an empty list into an error.
            return Single.fromObservable(observeCallsForNumber(numbers.get(0), fromMillis, 1)
                    .map(CallLogDataSource::firstLogItem));
        }
        List<Uri> uris = Lists.newArrayList();
        for (String number : numbers) {
            // Normalize the number format before filtering
            number = PhoneNumberFormatter2.formatNumber(number, countryIsoProvider.get());
            uris.add(Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(number)));
        }

        // Limit 1 applies per filter URI, so the merged list holds at most one row per number.
        // After sorting newest first, its first row is the latest call across all the numbers.
        return Single.fromCallable(callLogCallable(uris, 1, fromMillis, 0, 0L))
                .map(CallLogDataSource::firstLogItemOfNumber);
    }

    /**
     * Candidates arrive newest first, so the first row whose type maps to the requested direction
     * is the latest such call. Null entries are skipped, and a null direction takes the first row.
     */
    @NonNull
    private static CallLogRow findByDirection(@Nullable CallerIdUtil.CallDirection callDirection,
                                                @NonNull List<CallLogRow> candidates) {
        if (candidates.isEmpty()) {
            throw new IllegalStateException("The call log is empty");
        }
        if (callDirection == null) {
            return candidates.get(0);
        }
        for (CallLogRow callLogItem : candidates) {
            if (callLogItem != null &&
                    CallerIdUtil.toCallDirection(callLogItem.getType()) == callDirection) {
                return callLogItem;
            }
        }
        throw new IllegalStateException(
                "No call log item with specified direction " + callDirection.toString());
    }

    /**
     * Both latest-call paths use this check or its twin below, so an empty list becomes an
     * IllegalStateException error rather than an empty result.
     */
    @NonNull
    private static CallLogRow firstLogItem(@NonNull List<CallLogRow> items) {
        if (items.isEmpty()) {
            throw new IllegalStateException("Either the call log is empty or " +
                    "the last call log phone numbers doesn't match");
        }
        return items.get(0);
    }

    @NonNull
    private static CallLogRow firstLogItemOfNumber(@NonNull List<CallLogRow> items) {
        if (items.isEmpty()) {
            throw new IllegalStateException("Either the call log is empty or " +
                    "the last call log phone numbers doesn't match");
        }
        return items.get(0);
    }

    /**
     * Pages calls after lastImportDate, and before beforeMillis unless that is 0; size is the
     * per-query row limit.
     */
    @NonNull
    public Observable<List<CallLogRow>> observeCallsPaged(int size, final long lastImportDate,
                                                     int pageNumber, long beforeMillis) {
        Preconditions.checkArgument(lastImportDate >= 0);

        final List<Uri> uriList = Lists.newArrayList(CallLog.Calls.CONTENT_URI);
        return Observable.fromCallable(callLogCallable(uriList, size, lastImportDate, pageNumber, beforeMillis));
    }
}
