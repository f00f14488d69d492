package com.quavidex.stingray.ui.contactdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.submitreport.ReportActivity;
import com.webascender.callerid.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/**
 * The caller profile (opened from search and from notifications) of a spam caller: its status and
 * user reports, and call, report, share, "not spam" and block; of an identified caller, whose name
 * it shows: "wrong name".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ContactDetailTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private ContactDetailActivity activity;

    private Intent press(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent menu(int id) throws InterruptedException {
        ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The profile reads the caller's recent calls; without the call log, the load's error dialog
     * could come up a moment after a case ends, in the next case.
     */
    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
    }

    @Test
    public void spamCallerProfileOffersItsActions() throws Exception {
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone("+12065550101")
                .setDurationInSeconds(30)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.INCOMING)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.SPAM).build())
                .setIdentityData(IdentityData.empty().setName("Spam Risk").setKind(EntityType.UNCATEGORIZED).build())
                .build();
        activity = Robolectric.buildActivity(ContactDetailActivity.class, ContactDetailActivity.createIntent(app, item)).setup().get();
        MainLooper.runUntil(() -> activity.findViewById(R.id.comment_content) != null);

        assertEquals(app.getString(R.string.suspected_spam), text(R.id.contact_title));
        assertEquals(app.getString(R.string.flagged_by_hiya), text(R.id.contact_subtitle));
        assertNull(ShadowDialog.getLatestDialog());

        Intent dial = press(R.id.call_bt);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+12065550101", dial.getData().getSchemeSpecificPart());

        Intent report = press(R.id.contact_report_button);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("+12065550101", report.getStringExtra("REPORT_ACTIVITY_PHONE"));

        Intent share = menu(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // "Not spam" asks before it sends the feedback.
        menu(R.id.action_not_spam);
        AlertDialog notSpam = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notSpam.isShowing());
        assertEquals(app.getString(R.string.not_a_spam_call), shadowOf(notSpam).getTitle().toString());
        notSpam.dismiss();

        menu(R.id.action_block);
        MainLooper.runUntil(() -> text(R.id.contact_block_button).equals(app.getString(R.string.unblock)));
        assertEquals(app.getString(R.string.unblock), text(R.id.contact_block_button));
    }

    @Test
    public void identifiedCallerProfileSendsAWrongName() throws Exception {
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone("+12065550133")
                .setDurationInSeconds(45)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.INCOMING)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.OK).build())
                .setIdentityData(IdentityData.empty().setName("Harbor Dental").setIdentitySource(IdentitySource.API)
                        .setKind(EntityType.BUSINESS).build())
                .build();
        activity = Robolectric.buildActivity(ContactDetailActivity.class, ContactDetailActivity.createIntent(app, item)).setup().get();
        MainLooper.runUntil(() -> true);
        MenuItem wrongName = ((Toolbar) activity.findViewById(R.id.detail_toolbar)).getMenu().findItem(R.id.action_wrong_name);
        assertTrue(wrongName.isVisible());
        int before = ApiServer.shared().feedback().size();

        menu(R.id.action_wrong_name);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.wrong_name_edit);
        assertEquals("Harbor Dental", name.getText().toString());
        name.setText("Harbor Dental Care");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.runUntil(() -> ApiServer.shared().feedback().size() == before + 1);
        List<JsonObject> feedback = ApiServer.shared().feedback();
        assertEquals(before + 1, feedback.size());
        assertEquals("+12065550133", feedback.get(before).get("phone").getAsString());
        assertEquals("Harbor Dental Care", feedback.get(before).get("reportedName").getAsString());
    }
}
