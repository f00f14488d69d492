package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.provider.CallLog;
import android.provider.ContactsContract;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.google.firebase.auth.FirebaseAuth;
import com.quavidex.client.model.CallDisposition;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.ReputationLevel;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.features.callScreener.ScreenerUser;
import com.quavidex.stingray.model.CallLogItem;
import com.webascender.callerid.R;
import app.callerid4.PhoneRule;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog.ManualDialogType;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * A signed-in user's blocks and unblocks (of a number, a prefix and a contact's
 * numbers) go to the account's deny list on the server, and a call's disposition follows the deny, allow, prefix, non-contact, spam, fraud and
 * private rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListManagerTest {
    private HiyaApplication app;
    private AppGraph graph;
    private String user;

    /** Signs in with the SMS code the auth stand-in sent, as the verification screen does. */
    private void signIn(String phone) {
        app = ApplicationProvider.getApplicationContext();
        graph = (AppGraph) Injector.from(app);
        ScreenerUser.signIn(phone);
        user = graph.getWorkerStore().getUserId();
        assertFalse(user.isEmpty());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private List<String> denyList() {
        return graph.getBlockListManager().getBlockedNumbers(user).subscribeOn(Schedulers.io()).blockingFirst().stream()
                .map(PhoneRule::getNumber).collect(Collectors.toList());
    }

    @Test
    public void blocksAndUnblocksReachTheAccountsDenyList() {
        signIn("+12065550123");
        BlockListManager blocks = graph.getBlockListManager();
        blocks.blockNumbers(user, Collections.singletonList("+12065550150"), ManualDialogType.FULL_NUMBER).subscribeOn(Schedulers.io()).blockingSubscribe();
        blocks.blockNumbers(user, Collections.singletonList("+1900"), ManualDialogType.BEGINS_WITH).subscribeOn(Schedulers.io()).blockingSubscribe();
        assertEquals(Arrays.asList("+12065550150", "+1900"), denyList());

        blocks.removeFromBlockList(user, Collections.singletonList("+12065550150"), null, false).subscribeOn(Schedulers.io()).blockingSubscribe();
        assertEquals(Collections.singletonList("+1900"), denyList());
    }

    @Test
    public void blockingAContactsCallBlocksAndUnblocksEachOfItsNumbers() {
        signIn("+12065550125");
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS);
        ContentResolver resolver = app.getContentResolver();
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550111");
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550112");
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.INCOMING_TYPE, 5);
        CallLogItem ann = graph.getCallLogManager().getCallLogs(user).subscribeOn(Schedulers.io()).blockingFirst().get(0);

        BlockListManager blocks = graph.getBlockListManager();
        blocks.blockCallLogItem(user, ann).subscribeOn(Schedulers.io()).blockingSubscribe();
        assertEquals(ann.toString(), Arrays.asList("+12065550111", "+12065550112"), denyList().stream().sorted().collect(Collectors.toList()));
        blocks.unblockCallLogItem(user, ann).subscribeOn(Schedulers.io()).blockingSubscribe();
        assertTrue(denyList().isEmpty());
    }

    @Test
    public void aCallsDispositionFollowsTheBlockingRules() throws Exception {
        signIn("+12065550124");
        BlockListManager blocks = graph.getBlockListManager();
        blocks.blockNumbers(user, Collections.singletonList("+12065550150"), ManualDialogType.FULL_NUMBER).subscribeOn(Schedulers.io()).blockingSubscribe();
        blocks.blockNumbers(user, Collections.singletonList("+1900"), ManualDialogType.BEGINS_WITH).subscribeOn(Schedulers.io()).blockingSubscribe();
        // deny, while the account's allow list is still empty
        assertEquals(CallDisposition.Reason.IN_DENY_LIST, disposition("+12065550150", true, ReputationLevel.OK).getReason());
        // prefix
        CompositeBlockManager.CallDispositionInfo prefix = info("+19005550100", false, ReputationLevel.OK);
        assertTrue(prefix.getCallDisposition().getDeny());
        assertEquals(CompositeBlockManager.BlockingFeature.NUMBER_STARTS_WITH, prefix.getFeature());
        // A number allowed on another device of the account.
        post(ApiServer.shared().url() + "/accounts/" + user + "/allowlist", "[{\"phone\":\"+12065550160\"}]");
        // allow, even when the number is spam
        CallDisposition allowed = disposition("+12065550160", false, ReputationLevel.SPAM);
        assertFalse(allowed.getDeny());
        // spam and fraud, by the user's settings ("0" blocks)
        SharedPreferences settings = graph.getSharedPreferences();
        settings.edit().putString(app.getString(R.string.settings_call_key_spam_call), "1").commit();
        assertFalse(disposition("+12065550101", false, ReputationLevel.SPAM).getDeny());
        settings.edit().putString(app.getString(R.string.settings_call_key_spam_call), "0").commit();
        assertEquals(CallDisposition.Reason.REPUTATION, disposition("+12065550101", false, ReputationLevel.SPAM).getReason());
        assertTrue(disposition("+12065550102", false, ReputationLevel.FRAUD).getDeny());
        // private
        settings.edit().putString(app.getString(R.string.settings_call_key_private_message), "0").commit();
        assertEquals(CallDisposition.Reason.PRIVATE, disposition("", false, ReputationLevel.OK).getReason());
        // non-contact, only with the contacts permission
        settings.edit().putBoolean(app.getString(R.string.settings_call_key_non_contact), true).commit();
        assertNull(info("+12065550170", false, ReputationLevel.OK).getFeature());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        assertEquals(CompositeBlockManager.BlockingFeature.NON_CONTACT, info("+12065550170", false, ReputationLevel.OK).getFeature());
        assertFalse(disposition("+12065550170", true, ReputationLevel.OK).getDeny());
        // outgoing calls are never blocked
        assertFalse(graph.getCompositeBlockManager().getCallDispositionInfo("+12065550150", false, ReputationLevel.FRAUD,
                EventDirection.OUTGOING).subscribeOn(Schedulers.io()).blockingGet().getCallDisposition().getDeny());
    }

    private CompositeBlockManager.CallDispositionInfo info(String number, boolean contact, ReputationLevel level) {
        return graph.getCompositeBlockManager().getCallDispositionInfo(number, contact, level, EventDirection.INCOMING).subscribeOn(Schedulers.io()).blockingGet();
    }

    private CallDisposition disposition(String number, boolean contact, ReputationLevel level) {
        return info(number, contact, level).getCallDisposition();
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
