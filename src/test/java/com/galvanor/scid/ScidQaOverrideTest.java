package com.galvanor.scid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.debug.QAOverrideAddressBookUploadActivity;
import com.galvanor.scid.data.settings.AppPrefs;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QA screen shows the address-book upload limits and keeps overrides below the upper limit. */
@RunWith(RobolectricTestRunner.class)
public class ScidQaOverrideTest {

    @Test
    public void overridesBelowTheUpperLimitAreKeptAndShown() {
        QAOverrideAddressBookUploadActivity qa = Robolectric.buildActivity(QAOverrideAddressBookUploadActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), QAOverrideAddressBookUploadActivity.class)).setup().get();
        assertEquals(qa.getString(R.string.qa_upper_limit) + "100", ((TextView) qa.findViewById(R.id.upperLimit)).getText().toString());
        int bucket = Integer.parseInt(((TextView) qa.findViewById(R.id.deviceBucket)).getText().toString()
                .substring(qa.getString(R.string.qa_device_bucket).length()));
        assertTrue(bucket >= 0 && bucket < 100);

        ((EditText) qa.findViewById(R.id.editAcceptedLimit)).setText("40");
        ((EditText) qa.findViewById(R.id.editDeviceBucket)).setText("250");
        qa.findViewById(R.id.btnOverride).performClick();

        AppPrefs prefs = ScidApp.getInstance().appPrefs();
        assertEquals("40", ((TextView) qa.findViewById(R.id.overriddenAcceptedLimit)).getText().toString());
        assertEquals(40, prefs.getOverriddenAcceptedLimit());
        assertEquals("-1", ((TextView) qa.findViewById(R.id.overriddenDeviceBucket)).getText().toString());
        assertEquals(-1, prefs.getOverriddenDeviceBucket());
    }

    /** An emptied field keeps its old value and the other field's value is still kept. */
    @Test
    public void anEmptiedFieldIsSkippedAndTheOtherIsKept() {
        QAOverrideAddressBookUploadActivity qa = Robolectric.buildActivity(QAOverrideAddressBookUploadActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), QAOverrideAddressBookUploadActivity.class)).setup().get();
        ((EditText) qa.findViewById(R.id.editAcceptedLimit)).setText("");
        ((EditText) qa.findViewById(R.id.editDeviceBucket)).setText("30");
        qa.findViewById(R.id.btnOverride).performClick();

        AppPrefs prefs = ScidApp.getInstance().appPrefs();
        assertEquals(-1, prefs.getOverriddenAcceptedLimit());
        assertEquals("30", ((TextView) qa.findViewById(R.id.overriddenDeviceBucket)).getText().toString());
        assertEquals(30, prefs.getOverriddenDeviceBucket());
    }
}
