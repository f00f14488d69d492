package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.instrumentation.LocalyticsIntentHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A callerid: deep link reaches LocalyticsIntentHandler through its intent filter and opens the screen its host names. */
@RunWith(RobolectricTestRunner.class)
public class CidDeepLinkTest {

    @Test
    public void tellFriendsLinkOpensSpreadTheWordWithItsMessage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("callerid://tellfriends?msg=Join%20me"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(view, 0).activityInfo;
        Intent resolved = new Intent(view).setClassName(target.packageName, target.name);
        assertEquals(LocalyticsIntentHandler.class.getName(), resolved.getComponent().getClassName());

        LocalyticsIntentHandler handler = Robolectric.buildActivity(LocalyticsIntentHandler.class, resolved).setup().get();
        assertTrue(handler.isFinishing());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(handler).getNextStartedActivity();
        }
        assertEquals("com.galvanor.cid.ui.firstrun.SpreadTheWordActivity", next.getComponent().getClassName());
        assertEquals("Join me", next.getStringExtra("CALL_TO_ACTION"));
        assertEquals("Localytics", next.getStringExtra("SOURCE"));
    }
}
