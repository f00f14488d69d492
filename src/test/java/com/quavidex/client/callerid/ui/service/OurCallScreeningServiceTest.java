package com.quavidex.client.callerid.ui.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog.ManualDialogType;
import com.webascender.callerid.R;

import com.quavidex.stingray.model.ReputationDataItem;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Call handling: the platform hands each incoming call to the screening service, which
 * rejects what the user blocked in the app (block list, prefixes, private numbers, spam as the
 * blocking tab says, non-contacts) and lets the rest through.
 */
@RunWith(RobolectricTestRunner.class)
public class OurCallScreeningServiceTest {
    private Context app;
    private AppGraph graph;
    private UserSettingsManager settings;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        graph = (AppGraph) Injector.from(app);
        settings = graph.getUserSettingsManager();
        // What activation stores: the product and the user's number, then the caller-ID spec.
        CallerIdTestActivation.activate(app, "+12065550199", false);
    }

    @Test
    public void blockedNumbersAndPrefixesAreRejectedUntilUnblocked() {
        BlockListManager blocks = graph.getBlockListManager();
        String user = graph.getWorkerStore().getUserId();
        blocks.blockNumbers(user, Collections.singletonList("+14255550177"), ManualDialogType.FULL_NUMBER).subscribeOn(Schedulers.io()).blockingSubscribe();
        blocks.blockNumbers(user, Collections.singletonList("+1900"), ManualDialogType.BEGINS_WITH).subscribeOn(Schedulers.io()).blockingSubscribe();

        assertTrue(screen("+14255550177").getDisallowCall());
        assertTrue(screen("4255550177").getDisallowCall());
        assertTrue(screen("+19005550100").getDisallowCall());
        assertFalse(screen("+12065550177").getDisallowCall());

        // The block list's remove button (BlockListManager.removeFromBlockList, package-private).
        ((Observable<?>) ReflectionHelpers.callInstanceMethod(blocks, "removeFromBlockList", ClassParameter.from(String.class, user),
                ClassParameter.from(List.class, Collections.singletonList("+14255550177")), ClassParameter.from(ReputationDataItem.class, null),
                ClassParameter.from(boolean.class, false))).subscribeOn(Schedulers.io()).blockingSubscribe();
        assertFalse(screen("+14255550177").getDisallowCall());
    }

    @Test
    public void privateNumbersAreRejectedOnceSetToBlock() {
        assertFalse(screen(null).getDisallowCall());
        // The blocking tab's "Private numbers": Block.
        settings.applyPrivateMessageAction(app, true);
        assertTrue(screen(null).getDisallowCall());
    }

    @Test
    public void spamIsRejectedAsTheBlockingTabSaysAndABusinessPasses() {
        // An unpaid user keeps the blocking tab's default for spam: Block.
        assertTrue(screen("+12065550101").getDisallowCall());
        CallScreeningService.CallResponse business = screen("+12065550100");
        assertFalse(business.getDisallowCall());
        assertFalse(business.getRejectCall());
        // "Warn me", which an unpaid user may choose.
        settings.applySpamCallAction(app, false);
        assertFalse(screen("+12065550101").getDisallowCall());
    }

    @Test
    public void aContactPassesWhereNonContactsAreBlocked() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The call settings' "block non-contacts" switch.
        settings.setPreferenceFlag(app.getString(R.string.settings_call_key_non_contact), true);

        assertFalse(screen("+12065550111").getDisallowCall());
        assertTrue(screen("+12065550177").getDisallowCall());
    }

    /** The device's contacts: Ann Smith (id 1) at +12065550111, in whatever columns are asked for. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
            if (lookup ? uri.getLastPathSegment().equals("+12065550111") : args != null && Arrays.asList(args).contains("1")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = projection[i].equals("display_name") ? "Ann Smith" : projection[i].endsWith("_id") ? (Object) 1
                            : projection[i].equals("data2") ? (Object) ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : "+12065550111";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The platform screens an incoming call from the number (null: withheld): the service's answer. */
    public static CallScreeningService.CallResponse screen(String number) {
        CallScreeningService service = Robolectric.buildService(OurCallScreeningService.class).create().get();
        Call.Details details = Call.Details.createFromParcelableCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("call-" + number)
                .setState(Call.STATE_RINGING)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setCannedSmsResponses(Collections.emptyList())
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall());
        service.onScreenCall(details);
        ShadowCallScreeningService shadow = Shadow.extract(service);
        long end = System.currentTimeMillis() + 6000;
        while (!shadow.getLastRespondToCallInput().isPresent() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no response for " + number, shadow.getLastRespondToCallInput().isPresent());
        return shadow.getLastRespondToCallInput().get().getCallResponse();
    }
}
