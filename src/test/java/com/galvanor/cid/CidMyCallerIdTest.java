package com.galvanor.cid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.cid.cmd.mycallerid.PublishMyCallerIDListing;
import com.galvanor.cid.data.mycallerid.MyEntity;
import com.galvanor.cid.instrumentation.LocalyticsIntentHandler;
import com.galvanor.cid.ui.mycallerid.DefaultCallerIDFragment;
import com.galvanor.cid.ui.mycallerid.FacebookCallerIDFragment;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.quavidex.service.HiyaServiceTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My caller ID, opened by its deep link: the Galvanor preview of the user's own number shows the directory's listing; Select
 * publishes it to the tool server, and the next preview reads the published listing back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CidMyCallerIdTest {

    @Test
    public void selectPublishesTheListingAndTheNextPreviewReadsItBack() {
        // the user's own number, which the directory lists as a person
        signedUpWith("12065550104");

        DefaultCallerIDFragment first = open();
        View header = first.getView().findViewById(R.id.caller_id_header);
        MainLooper.idleUntil(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("Dana Whitfield", ((TextView) header.findViewById(R.id.contactName)).getText().toString());
        View select = first.getView().findViewById(R.id.select);
        assertEquals(View.VISIBLE, select.getVisibility());

        select.performClick();
        MainLooper.idleUntil(() -> first.getView().findViewById(R.id.loadingLayoutParent).getVisibility() == View.GONE);
        MyEntity kept = MyEntity.fromJson(ScidApp.getInstance().getDataManager().appPrefs().getMyUGCEntity());
        assertEquals(DataManager.SocialAccountProvider.Galvanor, kept.selectedCallerIDType);
        String published = kept.myUGCListing.listing_id;
        assertEquals(View.GONE, select.getVisibility());

        DefaultCallerIDFragment again = open();
        MainLooper.idleUntil(() -> again.previewEntityData != null && again.previewEntityData.isLoaded());
        // the published listing came back through get_listing: the preview updates it
        assertEquals(published, again.previewEntityData.previewEntity.myUGCListing.listing_id);
        assertEquals(PublishMyCallerIDListing.PUBLISH_TYPE.UPDATE, again.previewEntityData.previewPublishType);
        assertEquals("Dana Whitfield", ((TextView) again.getView().findViewById(R.id.contactName)).getText().toString());
        assertEquals(View.GONE, again.getView().findViewById(R.id.select).getVisibility());
    }

    @Test
    public void aNumberTheDirectoryDoesNotListGetsANewListingToCreate() {
        // a number the directory has no listing for
        signedUpWith("12065550199");

        DefaultCallerIDFragment screen = open();
        TextView error = screen.getView().findViewById(R.id.errorText);
        MainLooper.idleUntil(() -> error.getVisibility() == View.VISIBLE
                || (screen.previewEntityData != null && screen.previewEntityData.isLoaded()));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(PublishMyCallerIDListing.PUBLISH_TYPE.CREATE, screen.previewEntityData.previewPublishType);
    }

    @Test
    public void withoutAKeptEntityThePreviewSaysItCouldNotLoad() {
        DefaultCallerIDFragment screen = open();
        TextView error = screen.getView().findViewById(R.id.errorText);
        MainLooper.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(ScidApp.getInstance().getString(R.string.error_load_mycallerid_preview), error.getText().toString());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.loadingLayoutParent).getVisibility());
    }

    /** The Facebook screen still asks to connect when a Facebook caller ID is published, or fails to be: it stays as it is. */
    @Test
    public void aFacebookCallerIdPublishedWhileTheFacebookScreenAsksToConnectLeavesThatScreenAsItIs() {
        Application app = ApplicationProvider.getApplicationContext();
        SinglePanelFragmentActivity host = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, null, FacebookCallerIDFragment.class)).setup().get();
        FacebookCallerIDFragment screen = (FacebookCallerIDFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // no Facebook account is kept, so the screen asks to connect one
        assertTrue(screen.isSocialLogin);

        MyEntity published = new MyEntity();
        published.selectedCallerIDType = DataManager.SocialAccountProvider.Facebook;
        ScidApp.getInstance().getDataManager().notifyMyEntityUpdated(published);
        ScidApp.getInstance().getDataManager().notifyMyEntityUpdateFailed(null, DataManager.SocialAccountProvider.Facebook);
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.login).getVisibility());
    }

    /**
     * The user's own number (digits after +), and the entity the sign-up kept for it: the directory (WP) listing's id, no
     * caller ID chosen yet. The older service layer is set up as a partner app binds it: the directory's reverse lookup
     * goes through it.
     */
    private static void signedUpWith(String number) {
        Application app = ApplicationProvider.getApplicationContext();
        HiyaServiceTest.bindAsPartner(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+" + number);
        MyEntity mine = new MyEntity();
        mine.WPListingId = "wp-" + number;
        ScidApp.getInstance().getDataManager().appPrefs().setMyNoUGCEntity(mine.toJSON());
        ScidApp.getInstance().getDataManager().appPrefs().setMyUGCEntity(mine.toJSON());
    }

    /** The screen the mycallerid deep link opens. */
    private static DefaultCallerIDFragment open() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("callerid://mycallerid")).setClass(app, LocalyticsIntentHandler.class);
        LocalyticsIntentHandler handler = Robolectric.buildActivity(LocalyticsIntentHandler.class, link).setup().get();
        Intent[] next = new Intent[1];
        MainLooper.idleUntil(() -> (next[0] = shadowOf(handler).getNextStartedActivity()) != null);
        SinglePanelFragmentActivity screen = Robolectric.buildActivity(SinglePanelFragmentActivity.class, next[0]).setup().get();
        return (DefaultCallerIDFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
