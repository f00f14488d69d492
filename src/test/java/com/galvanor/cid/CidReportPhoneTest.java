package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;
import com.galvanor.cid.ui.postcall.ReportPhoneActivity;
import com.quavidex.service.HiyaServiceInternal;
import com.quavidex.service.HiyaServiceTest;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a call: the report dialog's "not spam" answer goes through the service layer to the Thrift server. */
@RunWith(RobolectricTestRunner.class)
public class CidReportPhoneTest {

    @Test
    public void notSpamAnswerReachesTheServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        HiyaServiceTest.bindAsPartner(app);
        HiyaServiceInternal service = HiyaServiceInternal.getInstance(app);

        String number = "+12065550177";
        ReportPhoneActivity screen = Robolectric.buildActivity(ReportPhoneActivity.class,
                new Intent(app, ReportPhoneActivity.class).putExtra(ReportPhoneActivity.EXTRA_PHONE_NUMBER, number)).setup().get();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("report");
        ListView options = dialog.getDialog().findViewById(R.id.reportWrongNameActionList);
        assertEquals(3, options.getCount());
        assertEquals("Not spam", options.getAdapter().getItem(1));
        options.performItemClick(null, 1, 1);

        TextView status = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String sent = app.getString(R.string.cid_report_sent);
        for (int i = 0; i < 50 && !sent.equals(status.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(sent, status.getText().toString());

        GetPhoneEventReputationArgs args = new GetPhoneEventReputationArgs();
        args.setPhoneNumber(new PhoneNumber().setRawPhoneNumber(
                new com.galvanor.API.Mobile.Reputation.RawPhoneNumber().setRawNumber(number)));
        GetPhoneEventReputationResponse reputation = service.getPhoneEventReputation(args);
        // the server keeps the report under the "not spam" category, which is not counted as spam
        assertEquals(1, reputation.categoryId);
        assertEquals(0, reputation.reportCount);
    }
}
