/*
 * Base class for a ContentProvider backed by a SQLite database, which wraps the subclass's
 * doInsert, doUpdate and doDelete in transactions. A single insert, update or delete opens its own
 * transaction on the writable database from dbHelper. applyBatch instead opens one transaction for
 * the whole list and marks the current thread as in a batch, so the per-operation calls it
 * triggers run inside that transaction without opening their own. dbHelper must be set before any
 * write, since every write path dereferences it. The changed flag records whether a write altered
 * rows.
 */
package com.galvanor.data;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;

import com.galvanor.util.WPLog;

import java.util.ArrayList;

public abstract class WPSQLiteContentProvider extends ContentProvider implements SQLiteTransactionListener
{
    /**
     * Per-thread flag, so only the thread running applyBatch skips the per-call transaction; other
     * threads writing at the same time still open their own. It stays null until the thread first
     * enters a batch.
     */
    private final ThreadLocal<Boolean> inBatch = new ThreadLocal<Boolean>();
    protected SQLiteDatabase database;
    protected SQLiteOpenHelper dbHelper;
    private volatile boolean changed;

    private boolean isInBatch()
    {
	// An unset ThreadLocal returns null, so it is checked before unboxing to avoid a
	// NullPointerException.
	return (inBatch.get() != null) && inBatch.get();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
	final Uri insert;
	// Outside a batch each insert commits on its own; inside one, it joins the batch transaction,
	// and applyBatch decides whether that transaction commits or rolls back.
	if (!isInBatch())
	{
	    database = dbHelper.getWritableDatabase();
	    database.beginTransactionWithListener(this);
	    try
	    {
		insert = doInsert(uri, values);
		if (insert != null)
		{
		    changed = true;
		}
		// Reached only if doInsert returns without throwing; otherwise endTransaction in the
		// finally block rolls the write back and the exception propagates.
		database.setTransactionSuccessful();
	    }
	    finally
	    {
		database.endTransaction();
	    }
	    clearChanged();
	}
	else
	{
	    insert = doInsert(uri, values);
	    if (insert != null)
	    {
		changed = true;
	    }
	}

	return insert;
    }

    // resets the change flag once a write outside a batch has finished
    final private void clearChanged()
    {
	if (changed)
	{
	    changed = false;
	}
    }

    // Abstract methods, already wrapped by provider
    protected abstract Uri doInsert(Uri uri, ContentValues values);

    protected abstract int doUpdate(Uri uri, ContentValues values, String selection,
                                    String[] selectionArgs);

    protected abstract int doDelete(Uri uri, String selection, String[] selectionArgs);

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
	final int update;

	if (!isInBatch())
	{
	    database = dbHelper.getWritableDatabase();
	    database.beginTransactionWithListener(this);
	    try
	    {
		update = doUpdate(uri, values, selection, selectionArgs);
		// Only a positive row count sets the flag, so an update matching zero rows leaves it
		// unchanged.
		if (update > 0)
		{
		    changed = true;
		}
		database.setTransactionSuccessful();
	    }
	    finally
	    {
		database.endTransaction();
	    }

	    clearChanged();
	}
	else
	{
	    update = doUpdate(uri, values, selection, selectionArgs);
	    if (update > 0)
	    {
		changed = true;
	    }
	}

	return update;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
	final int delete;

	if (!isInBatch())
	{
	    database = dbHelper.getWritableDatabase();
	    database.beginTransactionWithListener(this);
	    try
	    {
		delete = doDelete(uri, selection, selectionArgs);
		if (delete > 0)
		{
		    changed = true;
		}
		database.setTransactionSuccessful();
	    }
	    finally
	    {
		database.endTransaction();
	    }
	    clearChanged();
	}
	else
	{
	    delete = doDelete(uri, selection, selectionArgs);
	    if (delete > 0)
	    {
		changed = true;
	    }
	}

	return delete;
    }

    public static final int MAX_OPERATIONS_PER_YIELD_POINT = 5000;
    private final static int SLEEP_AFTER_YIELD_DELAY = 4000;

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
        throws OperationApplicationException
    {
	database = dbHelper.getWritableDatabase();
	database.beginTransactionWithListener(this);
	try
	{
	    inBatch.set(true);
	    int numOperations = operations.size();
	    final ContentProviderResult[] results = new ContentProviderResult[numOperations];
	    int opCount = 0;
	    int yieldOpCount = 0;
	    for (int j = 0; j < numOperations; j++)
	    {
		// The counter resets at each allowed yield point, so more than 5000 operations in a row
		// without one throws before the 5001st is applied. The exception carries the number of
		// successful yields as its operation number.
		if (++opCount > MAX_OPERATIONS_PER_YIELD_POINT)
		{
		    throw new OperationApplicationException(
		            "Too many content provider operations between yield points. "
		                    + "The maximum number of operations per yield point is "
		                    + MAX_OPERATIONS_PER_YIELD_POINT, yieldOpCount);
		}
		final ContentProviderOperation operation = operations.get(j);
		// The first operation never yields, since nothing has been written yet.
		// yieldIfContendedSafely may commit the work so far and start a new transaction if another
		// thread is waiting on the database, sleeping for the given delay after yielding.
		if (j > 0 && operation.isYieldAllowed())
		{
		    opCount = 0;
		    if (database.yieldIfContendedSafely(SLEEP_AFTER_YIELD_DELAY))
		    {
			yieldOpCount++;

		    }
		}

		// Each operation calls back into insert, update or delete on this provider, which join the
		// open transaction because inBatch is true. The results array is passed so an operation
		// can refer back to earlier results.
		results[j] = operation.apply(this, results, j);
	    }
	    // batch is set false in the "finally"
	    WPLog.debug("WPSQLiteContentProvider",
	            "setting Tx success");
	    database.setTransactionSuccessful();

	    return results;
	}
	finally
	{
	    // Cleared in finally so that a failing operation does not leave this thread flagged for
	    // later single calls; endTransaction then rolls back unless setTransactionSuccessful was
	    // reached.
	    inBatch.set(false);
	    WPLog.debug("WPSQLiteContentProvider",
	            "ending Tx");
	    database.endTransaction();
	}
    }

    // Transaction listener callbacks, unused
    @Override
    public void onBegin()
    {
    }

    @Override
    public void onCommit()
    {
    }

    @Override
    public void onRollback()
    {
    }
}
