package com.galvanor.scid.ui.callerid;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.contact.graph.SlimMaterializedContact;
import com.galvanor.contact.graph.SocialPostType;
import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.UiManager;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The simulated call shows its caller in the full caller-ID overlay, with the caller's post on a connected
 * network and its last call from the device's log; the caller-ID options' slim alert shows the slim overlay instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ScidFullCallerIdTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private UiManager ui;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ScidFauxCallerIdTest.Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                call("+12065550177", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - 3_600_000));
        ui = ((ScidApp) app).getUiManager();
    }

    private void fauxCall() {
        Robolectric.buildActivity(FauxCallerIdActivity.class,
                new Intent(app, FauxCallerIdActivity.class).putExtra("KEY_NUMBER", "2065550177")).setup();
        MainLooper.runUntil(() -> ui.getCallerIdView() != null && "Ann Lee".equals(
                ((TextView) ui.getCallerIdView().findViewById(R.id.contactName)).getText().toString()));
    }

    @Test
    public void fauxCallShowsTheFullOverlayWithTheCallersPostAndLastCall() {
        DataManager dm = ((ScidApp) app).dm();
        CallerLogs recent = dm.getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        UserPrefs.Commands.saveSocialConnection(DataManager.SocialAccountProvider.Facebook, true, "token");
        SocialStatus post = new SocialStatus();
        post.source_name = "Facebook";
        post.source_id = "p1";
        post.post_type = SocialPostType.Status;
        post.message = "Back from the coast";
        post.created_time = System.currentTimeMillis() - 600_000;
        SlimMaterializedContact contact = new SlimMaterializedContact();
        contact.statuses = Collections.singletonList(post);
        ScidEntity.Factory.updateScidContact(String.valueOf(recent.getItems().get(0).getScidId()),
                System.currentTimeMillis(), contact, false);

        fauxCall();
        View view = ui.getCallerIdView();
        assertTrue(view instanceof CallerIdView);
        assertEquals(View.VISIBLE, view.findViewById(R.id.itemSocial1).getVisibility());
        assertEquals("Back from the coast",
                ((TextView) view.findViewById(R.id.itemSocial1).findViewById(R.id.itemTitle)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.itemSetRecents).getVisibility());
        assertEquals("MISSED", ((TextView) view.findViewById(R.id.lastItemSubtitleType)).getText().toString());
    }

    @Test
    public void theSlimAlertOptionShowsTheSlimOverlay() {
        ((ScidApp) app).dm().userPrefs().setShowSlimAlert(true);
        fauxCall();
        assertTrue(ui.getCallerIdView() instanceof SlimCallerIdView);
    }
}
