package com.galvanor.search.data.autosuggest;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

    @Test
    public void aVersionOneDatabaseIsUpgradedAndKeepsWorking() {
        Context context = ApplicationProvider.getApplicationContext();
        context.getDatabasePath("wpAutoSuggest.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("wpAutoSuggest.db"), null);
        old.execSQL("CREATE TABLE businessAutoSuggest (_id INTEGER PRIMARY KEY, name TEXT)");
        old.execSQL("INSERT INTO businessAutoSuggest (name) VALUES ('Old Harbor Diner')");
        old.setVersion(1);
        old.close();

        ContentResolver resolver = context.getContentResolver();
        Uri business = Uri.parse("content://com.galvanor.search.autosuggest/businessautosuggest");
        ContentValues values = new ContentValues();
        values.put("name", "Harbor Coffee House");
        resolver.insert(business, values);
        Cursor c = resolver.query(business, new String[] { "name" }, "name LIKE ?", new String[] { "%Harbor%" }, "name");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Harbor Coffee House", c.getString(0));
        c.close();
    }
}
