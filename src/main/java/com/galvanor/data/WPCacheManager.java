package com.galvanor.data;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.galvanor.service.v2.data.WPLocation$Provider;

/**
 * Clears cached locations stored under a key and tells observers of the library's provider that
 * new search results were stored.
 */
public class WPCacheManager
{
    public static void clearByKey(WPProviderOperationsBatch batch, String businessKey)
    {
        batch.addOperation(ContentProviderOperation.newDelete(WPLocation$Provider.contentUri)
            .withSelection("business_key = ?", new String[] { businessKey }).build());
    }

    public static void refresh(Context context)
    {
        context.getContentResolver().notifyChange(LocaliciousProvider.CONTENT_URI, null);
    }
}
