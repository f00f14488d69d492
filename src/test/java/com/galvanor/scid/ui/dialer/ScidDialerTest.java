package com.galvanor.scid.ui.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.data.BlockedContact;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keypad in block-only mode: its call button blocks the number shown, and unblocks it again. */
@RunWith(RobolectricTestRunner.class)
public class ScidDialerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void blockOnlyKeypadBlocksAndUnblocksTheNumber() {
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class,
                DialerActivity.newIntent(app, true).setData(Uri.parse("tel:206-555-0177"))).setup().get();
        assertTrue(((TextView) dialer.findViewById(R.id.dialer_number)).getText().toString().endsWith("555-0177"));
        assertEquals(View.INVISIBLE, dialer.findViewById(R.id.dialer_block).getVisibility());
        View blocked = dialer.findViewById(R.id.dialer_blocked);
        assertEquals(View.INVISIBLE, blocked.getVisibility());

        dialer.findViewById(R.id.dialer_call).performClick();
        MainLooper.idleUntil(() -> blocked.getVisibility() == View.VISIBLE);
        assertEquals("[2065550177]", BlockedContact.Factory.getBlockedPhoneNumbers().toString());

        dialer.findViewById(R.id.dialer_call).performClick();
        MainLooper.idleUntil(() -> blocked.getVisibility() == View.INVISIBLE);
        assertTrue(BlockedContact.Factory.getBlockedPhoneNumbers().isEmpty());
    }
}
