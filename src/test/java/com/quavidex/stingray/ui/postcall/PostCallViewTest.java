package com.quavidex.stingray.ui.postcall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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

/**
 * The post-call card (nothing built shows it yet) titles a call by its state and names
 * the caller, or sums up several missed calls; only an ended call gets the feedback footer.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallViewTest {

    private static CallLogItem call(CallState state, String name, String reason) {
        return CallLogItem.newBuilder().setPhone("+14155550123").setDurationInSeconds(0)
                .setUtcTimeMillis(System.currentTimeMillis()).setCallState(state).setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false).setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.OK).build())
                .setIdentityData(IdentityData.empty().setName(name).build()).setReason(reason).build();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardTitlesTheCallAndNamesTheCaller() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View card = LayoutInflater.from(activity).inflate(R.layout.post_call_view, null);
        PostCallView view = new PostCallView(card, activity.getResources());

        view.setCallDetails(call(CallState.MISSED, "Ada Lovelace", null), CallLogDisplayType.IDENTIFIED, PostCallType.MISSED_CALL, 1);
        assertEquals("Missed call", text(card, R.id.title_tv));
        assertEquals("Ada Lovelace", text(card, R.id.subtitle_tv1));
        assertEquals(View.GONE, card.findViewById(R.id.footer_layout).getVisibility());

        view.setCallDetails(call(CallState.MISSED, "Ada Lovelace", null), CallLogDisplayType.IDENTIFIED, PostCallType.MISSED_CALL, 3);
        assertEquals("3 missed calls", text(card, R.id.subtitle_tv1));

        view.setCallDetails(call(CallState.BLOCKED, "", "spam"), CallLogDisplayType.SPAM, PostCallType.CALL_ENDED, 1);
        assertEquals("Call declined", text(card, R.id.title_tv));
        assertEquals(activity.getString(R.string.suspected_spam), text(card, R.id.subtitle_tv1));
        assertEquals("Flagged as spam", text(card, R.id.bottom_info_tv));
        assertEquals(View.VISIBLE, card.findViewById(R.id.bottom_user_feedback_tv).getVisibility());

        view.showThanksForFeedback();
        assertEquals("Thanks for your feedback", text(card, R.id.bottom_info_tv));
        assertEquals(View.GONE, card.findViewById(R.id.bottom_user_feedback_tv).getVisibility());
    }
}
