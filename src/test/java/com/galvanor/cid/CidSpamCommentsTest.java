package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.galvanor.cid.cmd.LoadSpamCommentsCmd;
import com.galvanor.cid.data.listener.SpamCommentsListener;
import com.galvanor.scid.ScidApp;
import com.galvanor.service.data.ReputationComment;
import com.quavidex.stingray.ui.common.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** LoadSpamCommentsCmd reads a number's comments from the tool server (the local Thrift server) for its listener. */
@RunWith(RobolectricTestRunner.class)
public class CidSpamCommentsTest {

    /** What the listener heard. */
    private static final class Heard implements SpamCommentsListener {
        final List<String> comments = new ArrayList<>();
        boolean added;
        boolean none;
        int commentCount;
        int spamCount;
        boolean failed;

        @Override
        public void onSpamCommentItemsAdded(ArrayList<ReputationComment> addedItems, int comments, int spam) {
            added = true;
            none = addedItems == null;
            for (ReputationComment c : addedItems == null ? new ArrayList<ReputationComment>() : addedItems) {
                this.comments.add(c.content);
            }
            commentCount = comments;
            spamCount = spam;
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    }

    private static Heard load(String phone) {
        Heard heard = new Heard();
        ScidApp.getInstance().getCmdManager().execute(new LoadSpamCommentsCmd(phone, 1, heard));
        MainLooper.idleUntil(() -> heard.added || heard.failed);
        return heard;
    }

    @Test
    public void theNumbersCommentsWithTextReachTheListenerNewestFirst() {
        // the tool server is asked in this device's name
        Settings.Secure.putString(ScidApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Heard heard = load("+12065550177");
        assertEquals(Arrays.asList("Calls every morning about a car warranty I never had.",
                "It was my pharmacy with a refill reminder.",
                "Said my bank account was locked and asked for my PIN."), heard.comments);
        assertEquals(4, heard.commentCount);
        assertEquals(3, heard.spamCount);

        // a number the server cannot read: its error fails the load, and the listener hears of the failure
        Heard unread = load("no number");
        assertTrue(unread.failed);
        assertFalse(unread.added);
    }
}
