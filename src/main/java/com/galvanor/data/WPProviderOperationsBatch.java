package com.galvanor.data;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.galvanor.util.WPLog;

import java.util.ArrayList;

/**
 * Utility class to keep track of a ContentProviderOperations batch and apply it.
 */
public class WPProviderOperationsBatch
{
    private final String tag = "WPProviderOperationsBatch";
    ArrayList<ContentProviderOperation> operations;

    public WPProviderOperationsBatch()
    {
	operations = new ArrayList<ContentProviderOperation>();
    }

    public final void addOperation(ContentProviderOperation operation)
    {
	operations.add(operation);
    }

    /**
     * Applies the current batch to the ContentProvider. This can be blocking. A batch the provider
     * rejects, or a provider that dies, throws IllegalStateException.
     */
    public final void applyBatch(Context context, String authority)
    {
	// An empty batch makes no call to the content resolver and leaves the list untouched.
	if (operations.size() != 0)
	{
	    WPLog.debug(tag, "applying batch size = " + operations.size());

	    try
	    {
		context.getContentResolver().applyBatch(authority, operations);
	    }
	    catch (OperationApplicationException e)
	    {
		WPLog.error(tag, e.toString());
		e.printStackTrace();
		throw new IllegalStateException(e);
	    }
	    catch (RemoteException e)
	    {
		WPLog.error(tag, e.toString());
		throw new IllegalStateException(e);
	    }
	    finally
	    {
		// Cleared even when applyBatch threw, so the operations of a failed batch are dropped, not
		// retried.
		operations.clear();
	    }
	}
    }
}
