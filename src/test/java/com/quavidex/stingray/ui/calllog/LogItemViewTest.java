package com.quavidex.stingray.ui.calllog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.EntityType;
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
 * The older call-log row (no built list uses it yet) names the caller with the number of
 * calls, shows the identity line only for a named caller, and hides the call button of a private
 * caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LogItemViewTest {

    private static CallLogItem call(String phone, String name) {
        return CallLogItem.newBuilder().setPhone(phone).setDurationInSeconds(0)
                .setUtcTimeMillis(System.currentTimeMillis()).setCallState(CallState.MISSED).setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false).setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.OK).build())
                .setIdentityData(IdentityData.empty().setName(name).setKind(EntityType.PERSON).setDisplayMessage("Engineer").build()).build();
    }

    @Test
    public void theRowNamesTheCallerAndHidesWhatDoesNotApply() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View row = LayoutInflater.from(activity).inflate(R.layout.log_item, null);
        LogItemView view = new LogItemView(row, ((AppGraph) Injector.from(activity)).picasso());
        TextView title = row.findViewById(R.id.title_tv);
        TextView identity = row.findViewById(R.id.identity_tv);

        view.bind(call("+14155550123", "Ada Lovelace"), CallLogDisplayType.IDENTIFIED, 3, false);
        assertEquals("Ada Lovelace (3)", title.getText().toString());
        assertEquals(View.VISIBLE, identity.getVisibility());
        assertEquals("Engineer", identity.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.call_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.nameAvailableIv).getVisibility());

        view.bind(call("", ""), CallLogDisplayType.PRIVATE, 1, false);
        assertEquals(activity.getString(R.string.private_caller), title.getText().toString());
        assertEquals(View.GONE, identity.getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.call_btn).getVisibility());

        view.bind(call("+14155550123", ""), CallLogDisplayType.NAME_AVAILABLE, 1, false);
        assertEquals(View.VISIBLE, row.findViewById(R.id.nameAvailableIv).getVisibility());
    }
}
