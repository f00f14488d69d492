package com.galvanor.service.v2.data;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.galvanor.data.WPProviderOperationsBatch;

/**
 * writeTo only adds operations to the given batch; it never touches the provider itself.
 */
public abstract class WPDataObject
{
    /**
     * Each call appends exactly one insert built from the given values.
     */
    protected static void insert(final Uri contentUri, final ContentValues contentValues,
        final WPProviderOperationsBatch operations)
    {
        operations.addOperation(ContentProviderOperation.newInsert(contentUri).withValues(contentValues).build());
    }
    
    /**
     * Both defaults do nothing. A subclass that overrides one overload leaves the other a no-op.
     */
    public void writeTo(Context context, final WPProviderOperationsBatch operations)
    {
        // Intentionally empty, derived classes should override this method to provide implementations
    }
    
    public void writeTo(final WPProviderOperationsBatch operations)
    {
        // Intentionally empty, derived classes should override this method to provide implementations
    }
}
