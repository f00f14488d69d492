package com.galvanor.scid.ui.callingcard2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.contact.graph.Content;
import com.galvanor.contact.graph.SlimMaterializedContact;
import com.galvanor.contact.graph.SocialPostFeedbackType;
import com.galvanor.contact.graph.SocialPostType;
import com.galvanor.contact.graph.SocialStatus;
import com.galvanor.data.Url;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.social.SocialInfoView;
import com.galvanor.scid.ui.social.SocialLinkInfoView;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.ToolServer;

/** A caller's social side: the profiles it is matched to, and its posts with the user's likes. */
@RunWith(RobolectricTestRunner.class)
public class ScidSocialSideTest {
    private final ScidApp app = ApplicationProvider.getApplicationContext();
    private DataManager dm;
    private String scidId;

    @Before
    public void aCallerAndAConnectedFacebook() {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI,
                CallLogAndSmsReadTest.call("2065550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        dm = app.getDataManager();
        CallerLogs recent = dm.getCallerLogs(CallerLogItem.Factory.CallersOrder.Recency);
        MainLooper.idleUntil(recent::isLoaded);
        scidId = String.valueOf(recent.getItems().get(0).getScidId());
        UserPrefs.Commands.saveSocialConnection(DataManager.SocialAccountProvider.Facebook, true, "token");
    }

    @Test
    public void matchedProfileIsListedAndItsRemovalIsKept() {
        ContentValues friend = new ContentValues();
        friend.put("provider", "Facebook");
        friend.put("displayName", "Ann Lee");
        friend.put("url", "https://facebook.invalid/ann.lee");
        friend.put("syncUtc", System.currentTimeMillis());
        long friendId = dm.db().insert("tblSocialContacts", null, friend);
        ScidEntity.Commands.sendResolutionFeedback("device", "Facebook", scidId, null, friendId,
                com.galvanor.contact.graph.ResolutionFeedbackStatus.Associate);
        MainLooper.idleUntil(() -> dm.socialContactsStore().getMatch(scidId, "Facebook") == friendId);

        SocialProfilesActivity screen = Robolectric.buildActivity(SocialProfilesActivity.class,
                SocialProfilesActivity.createIntent(app, scidId)).setup().get();
        ListView list = screen.findViewById(R.id.social_match_list);
        MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.social_match_person_name)).getText().toString());
        assertEquals("Facebook", ((TextView) row.findViewById(R.id.social_match_type)).getText().toString());

        row.findViewById(R.id.removeBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> app.getString(R.string.select_facebook_profile).equals(((TextView) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.social_match_person_name)).getText().toString()));
        assertEquals(-1, dm.socialContactsStore().getMatch(scidId, "Facebook"));
    }

    private static SocialStatus post(String id, SocialPostType type, String message, long created, String link) {
        SocialStatus s = new SocialStatus();
        s.source_name = "facebook";
        s.source_id = "10_" + id;
        s.object_id = "obj-" + id;
        s.from_id = "10";
        s.post_type = type;
        s.message = message;
        s.created_time = created;
        if (link != null) {
            s.content = new Content();
            s.content.links = Collections.singletonList(new Url(link));
        }
        return s;
    }

    @Test
    public void socialPageListsThePostsAndALikeGoesToTheToolServerAndIsKept() {
        long now = System.currentTimeMillis();
        SlimMaterializedContact contact = new SlimMaterializedContact();
        contact.statuses = new ArrayList<>();
        contact.statuses.add(post("2", SocialPostType.Link, "Worth a read", now - 7_200_000, "https://news.invalid/read"));
        contact.statuses.add(post("1", SocialPostType.Status, "Back from the lake", now - 3_600_000, null));
        ScidEntity.Factory.updateScidContact(scidId, now, contact, false);

        CallingCard2Activity card = Robolectric.buildActivity(CallingCard2Activity.class,
                CallingCard2Activity.createIntent(app, scidId, 0)).setup().get();
        MainLooper.idleUntil(() -> card.findViewById(R.id.socialUpdatesList) != null);
        Social2Page page = (Social2Page) card.findViewById(R.id.socialUpdatesList).getParent();
        ListView list = page.findViewById(R.id.socialUpdatesList);
        MainLooper.idleUntil(() -> list.getChildCount() >= 4);
        SocialInfoView newest = (SocialInfoView) list.getChildAt(1);
        assertEquals("Back from the lake", ((TextView) newest.findViewById(R.id.itemTitle)).getText().toString());
        assertEquals("Worth a read", ((TextView) list.getChildAt(2).findViewById(R.id.itemTitle)).getText().toString());
        assertEquals("HTTPS://NEWS.INVALID/READ", ((TextView) ((SocialLinkInfoView) list.getChildAt(3)).findViewById(R.id.linkText)).getText().toString());

        newest.findViewById(R.id.imgSocialAction).performClick();
        MainLooper.idleUntil(() -> ToolServer.shared().hasFeedback(app.deviceId(), "facebook", SocialPostFeedbackType.Like, "obj-1"));
        MainLooper.idleUntil(() -> {
            SocialStatus liked = dm.socialContactsStore().getScidContact(scidId).statuses.get(1);
            return liked.likes != null && liked.likes.count == 1;
        });
        assertNotNull(dm.socialContactsStore().getScidContact(scidId).statuses.get(1).likes.feedbacks.get("me"));

        // a second tap takes the like back, on the server and in the kept posts
        newest.findViewById(R.id.imgSocialAction).performClick();
        MainLooper.idleUntil(() -> !ToolServer.shared().hasFeedback(app.deviceId(), "facebook", SocialPostFeedbackType.Like, "obj-1")
                && dm.socialContactsStore().getScidContact(scidId).statuses.get(1).likes.count == 0);
        assertEquals(0, dm.socialContactsStore().getScidContact(scidId).statuses.get(1).likes.feedbacks.size());
    }
}
