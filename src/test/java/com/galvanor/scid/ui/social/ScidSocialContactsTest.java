package com.galvanor.scid.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.SocialContactsStore;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.share.FriendsGetProfilePics;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Matching a caller to one of a network's friends, as the friend list stored by the last fetch shows them. */
@RunWith(RobolectricTestRunner.class)
public class ScidSocialContactsTest {

    private static void friend(DataManager dm, String name, String location, long syncUtc) {
        ContentValues v = new ContentValues();
        v.put("provider", "Facebook");
        v.put("profileId", name.toLowerCase());
        v.put("displayName", name);
        v.put("location", location);
        v.put("syncUtc", syncUtc);
        dm.db().insert("tblSocialContacts", null, v);
    }

    @Test
    public void friendsAreListedByNameAndThePickedOneIsMatchedToTheCaller() {
        ScidApp scid = ApplicationProvider.getApplicationContext();
        DataManager dm = scid.getDataManager();
        UserPrefs.Commands.saveSocialConnection(DataManager.SocialAccountProvider.Facebook, true, "token");
        SocialContactsStore store = dm.socialContactsStore();
        store.getMatch("7", "Facebook");
        long lastSync = System.currentTimeMillis();
        friend(dm, "Old Friend", "Olympia, WA", lastSync - 86_400_000);
        friend(dm, "Zoe Park", "Tacoma, WA", lastSync);
        friend(dm, "Ann Lee", "Seattle, WA", lastSync);

        SocialContactsActivity screen = Robolectric.buildActivity(SocialContactsActivity.class,
                SocialContactsActivity.createIntent(scid, "7", "facebook", "Ann")).setup().get();
        ListView list = screen.findViewById(android.R.id.list);
        MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Ann Lee", ((TextView) first.findViewById(R.id.social_match_person_name)).getText().toString());
        assertEquals("Seattle, WA", ((TextView) first.findViewById(R.id.social_match_person_address)).getText().toString());

        list.performItemClick(first, 0, list.getAdapter().getItemId(0));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(screen::isFinishing);
        assertEquals(list.getAdapter().getItemId(0), store.getMatch("7", "Facebook"));
        assertTrue(screen.isFinishing());
    }

    /** More friends than the 15 picture downloads at a time, none of whose pictures can be had: each one is still asked for. */
    @Test
    public void everyFriendsPictureIsAskedForWhenDownloadsFail() {
        FriendsGetProfilePics pics = new FriendsGetProfilePics();
        pics.setAdapter(new ArrayAdapter<String>(ApplicationProvider.getApplicationContext(), android.R.layout.simple_list_item_1));
        for (int i = 0; i < 16; i++) {
            assertNull(pics.getProfilePic("friend" + i, "user" + i));
        }
        MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("FacebookUtility").size() == 16);
    }
}
