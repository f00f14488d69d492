package com.galvanor.scid.ui.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.UiManager;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The simulated call shows its caller, named from the device's contacts, in the caller-ID overlay. */
@RunWith(RobolectricTestRunner.class)
public class ScidFauxCallerIdTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The contacts provider's number lookup: 206-555-0177 is Ann Lee. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (!uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString())) return null;
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI});
            if (uri.getLastPathSegment().replaceAll("[^0-9]", "").endsWith("2065550177")) c.addRow(new Object[]{5, "Ann Lee", null});
            return c;
        }
    }

    @Test
    public void fauxCallShowsTheNamedCallerUntilTheSecondTap() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FauxCallerIdActivity faux = Robolectric.buildActivity(FauxCallerIdActivity.class,
                new Intent(app, FauxCallerIdActivity.class).putExtra("KEY_NUMBER", "2065550177")).setup().get();
        UiManager ui = ((ScidApp) app).getUiManager();
        MainLooper.runUntil(() -> ui.getCallerIdView() != null && "Ann Lee".equals(
                ((TextView) ui.getCallerIdView().findViewById(R.id.contactName)).getText().toString()));

        faux.findViewById(R.id.touchArea).performClick();
        assertEquals(View.VISIBLE, faux.findViewById(R.id.imgAnswered).getVisibility());
        faux.findViewById(R.id.touchArea).performClick();
        assertNull(ui.getCallerIdView());
        assertTrue(faux.isFinishing());
    }
}
