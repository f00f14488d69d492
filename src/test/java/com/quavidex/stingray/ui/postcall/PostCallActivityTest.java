package com.quavidex.stingray.ui.postcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.CallLogDisplayType;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The post-call screen opened by its intent shows the call's card and closes on the
 * dismiss broadcast; without its extras it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallActivityTest {

    @Test
    public void theScreenShowsTheCallAndClosesOnDismiss() {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        CallLogItem call = CallLogItem.newBuilder().setPhone("+14155550123").setDurationInSeconds(0)
                .setUtcTimeMillis(System.currentTimeMillis()).setCallState(CallState.MISSED).setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false).setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.OK).build())
                .setIdentityData(IdentityData.empty().setName("Ada Lovelace").build()).build();
        PostCallActivity activity = Robolectric.buildActivity(PostCallActivity.class,
                PostCallActivity.createIntent(app, call, CallLogDisplayType.IDENTIFIED, PostCallType.MISSED_CALL)).setup().get();

        assertEquals("Missed call", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.subtitle_tv1)).getText().toString());

        app.sendBroadcast(PostCallActivity.createDismissIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        PostCallActivity empty = Robolectric.buildActivity(PostCallActivity.class, new Intent(app, PostCallActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertFalse(empty.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PostCallFragment));
    }
}
