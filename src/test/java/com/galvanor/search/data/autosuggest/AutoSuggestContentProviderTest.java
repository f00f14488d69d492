package com.galvanor.search.data.autosuggest;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The autosuggest provider, as the manifest declares it, keeps suggestions and answers a query by
 * prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSuggestContentProviderTest {

    @Test
    public void answersSuggestionQuery() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        Uri business = Uri.parse("content://com.galvanor.search.autosuggest/businessautosuggest");
        for (String name : new String[] { "Harbor Coffee House", "Pike Street Bakery", "Harbor Books" }) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            resolver.insert(business, values);
        }
        Cursor c = resolver.query(business, new String[] { "name" }, "name LIKE ?", new String[] { "Harbor%" }, "name");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("Harbor Books", c.getString(0));
        c.close();
    }
}
