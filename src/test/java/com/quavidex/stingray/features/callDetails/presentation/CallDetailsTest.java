package com.quavidex.stingray.features.callDetails.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.android.billingclient.api.TestStoreAccount;
import com.google.common.collect.ImmutableSet;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.ApiServer;

/**
 * Call details of a spam caller as the call-log tab opens them, for an unpaid user: the caller, the
 * server's reports, and call, block/unblock, report spam and save contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CallDetailsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private CallDetailsActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailsShowTheCallerAndEachActionDoesItsWork() throws Exception {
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
        activity = Robolectric.buildActivity(CallDetailsActivity.class,
                CallDetailsActivity.Companion.createIntent(app, item)).setup().get();
        MainLooper.runUntil(() -> text(R.id.textview_error).length() > 0);
        assertEquals("Spam Risk", text(R.id.textview_contact_info_line));
        assertEquals("(206) 555-0101", text(R.id.textview_contact_info_number));
        // The recent reports come from the server, which has none from users for this number yet.
        assertEquals(app.getString(R.string.empty_user_reports_text), text(R.id.textview_error));

        Intent dial = click(R.id.button_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+12065550101", dial.getData().getSchemeSpecificPart());

        // Blocking puts the number on the block list (the item is reloaded from it), unblocking takes it off.
        click(R.id.button_block);
        MainLooper.runUntil(() -> text(R.id.textview_strip).length() > 0);
        assertEquals(app.getString(R.string.unblock), text(R.id.button_block));
        assertEquals(app.getString(R.string.blocked).toUpperCase(Locale.ROOT), text(R.id.textview_strip));
        click(R.id.button_block);
        MainLooper.runUntil(() -> text(R.id.textview_strip).isEmpty());
        assertEquals(app.getString(R.string.block), text(R.id.button_block));
        assertEquals("", text(R.id.textview_strip));

        Intent report = click(R.id.button_secondary);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("+12065550101", report.getStringExtra("REPORT_ACTIVITY_PHONE"));

        // An unpaid user's saved contact gets the number but not the premium name.
        Intent save = click(R.id.textview_save_contacts);
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("+12065550101", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
    }

    /** Another user reports the number to the server. */
    private static void reportedByAnotherUser(String phone) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(ApiServer.shared().url() + "/phone_numbers/feedback").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\",\"categoryId\":1,\"comment\":\"debt collector\",\"languageTag\":\"en-US\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(202, post.getResponseCode());
    }

    @Test
    public void anUnpaidUserSeesTheUpsellForANamedCallerWithReports() throws Exception {
        reportedByAnotherUser("+12065550123");
        reportedByAnotherUser("+12065550123");
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone("+12065550123")
                .setDurationInSeconds(0)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.MISSED)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.SPAM).build())
                .setIdentityData(IdentityData.empty().setName("Harbor Debt Recovery").setIdentitySource(IdentitySource.API).build())
                .build();
        activity = Robolectric.buildActivity(CallDetailsActivity.class,
                CallDetailsActivity.Companion.createIntent(app, item)).setup().get();
        View upsell = activity.findViewById(R.id.layout_upsell_section);
        // Shown once the server's reports arrive: two reports, more than the threshold.
        MainLooper.runUntil(() -> upsell.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, upsell.getVisibility());
        assertTrue(activity.findViewById(R.id.button_get_the_name).isShown());
        // The reports are shown, so their loading spinner is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.recent_reports_section).findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void theNumberRowHoldsThePremiumNameBackUntilTheUserPays() throws Exception {
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone("+12065550145")
                .setDurationInSeconds(12)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.INCOMING)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.OK).build())
                .setIdentityData(IdentityData.empty().setName("Ruth Okafor").setIdentitySource(IdentitySource.API)
                        .setSharedIdentities(ImmutableSet.of("Dan Okafor")).build())
                .build();
        activity = Robolectric.buildActivity(CallDetailsActivity.class,
                CallDetailsActivity.Companion.createIntent(app, item)).setup().get();
        MainLooper.runUntil(() -> text(R.id.textview_contact_info_number).length() > 0);
        // Unpaid: the header says the name comes with Premium, and the number row shows the number alone.
        assertEquals(app.getString(R.string.premium_name_available), text(R.id.textview_title));
        assertEquals("(206) 555-0145", text(R.id.textview_contact_info_number));
        assertEquals(View.GONE, activity.findViewById(R.id.textview_contact_info_line).getVisibility());

        // Paid (test code only): the row names everyone the number belongs to.
        TestStoreAccount.recordPurchase(app.getString(R.string.sku_monthly_price_inc), "token", System.currentTimeMillis(), true);
        try {
            ((AppGraph) Injector.from(app)).getPremiumManager().refreshPremiumState().blockingAwait();
            activity = Robolectric.buildActivity(CallDetailsActivity.class,
                    CallDetailsActivity.Companion.createIntent(app, item)).setup().get();
            MainLooper.runUntil(() -> text(R.id.textview_contact_info_line).length() > 0);
            assertEquals("Dan Okafor & Ruth Okafor", text(R.id.textview_contact_info_line));
            // No upsell for a paid user: its texts and GET THE NAME are hidden with their section.
            assertFalse(activity.findViewById(R.id.button_get_the_name).isShown());
        } finally {
            TestStoreAccount.clear();
        }
    }
}
