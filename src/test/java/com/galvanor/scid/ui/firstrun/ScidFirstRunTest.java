package com.galvanor.scid.ui.firstrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first run's reminder, started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScidFirstRunTest {

    @Test
    public void reminderShowsItsTextAndDoneClosesIt() {
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReminderActivity.class)).setup().get();
        Button done = reminder.findViewById(R.id.btnDone);
        assertEquals(reminder.getString(R.string.scid_done), done.getText().toString());
        assertFalse(reminder.isFinishing());
        done.performClick();
        assertTrue(reminder.isFinishing());
    }
}
