package com.quavidex.stingray.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.notification.NotificationReceiver;
import com.quavidex.stingray.notification.NotificationType;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.webascender.callerid.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The expired partner plan screen opened from its notification, the after-update upgrade and the
 * newsletter screens opened by their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPromptsTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    @Test
    public void expiredPartnerPlanNotificationOffersTheUpsellOrCloses() {
        app.sendBroadcast(new Intent(app, NotificationReceiver.class)
                .putExtra("notification_type", NotificationType.SELECT_EXPIRE));
        PremiumTestRule.idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();

        SelectExpireActivity expired = Robolectric.buildActivity(SelectExpireActivity.class, opened).setup().get();
        PremiumTestRule.idle();

        expired.findViewById(R.id.subscribe_button).performClick();
        Intent upsell = shadowOf(expired).getNextStartedActivity();
        assertEquals(SubscriptionUpsellActivity.class.getName(), upsell.getComponent().getClassName());
        assertEquals(SubscriptionUpsellFragmentImpl.Source.SELECT_EXPIRE, upsell.getSerializableExtra("EXTRA_SOURCE"));

        expired.findViewById(R.id.dismissButton).performClick();
        assertTrue(expired.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(expired).getResultCode());
    }

    @Test
    public void upgradeScreenOpensTheUpsellOrGoesHome() {
        RemoteConfigManager remoteConfig = ((AppGraph) Injector.from(app)).getRemoteConfigManager();
        PremiumUpgradeActivity upgrade = Robolectric.buildActivity(PremiumUpgradeActivity.class,
                new Intent(app, PremiumUpgradeActivity.class)).setup().get();
        assertEquals(remoteConfig.getString("premium_upgrade_body"),
                ((TextView) upgrade.findViewById(R.id.bodyText)).getText().toString());

        upgrade.findViewById(R.id.premiumUpgradeTryButton).performClick();
        Intent upsell = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(SubscriptionUpsellFragmentImpl.Source.AFTER_UPDATE, upsell.getSerializableExtra("EXTRA_SOURCE"));

        upgrade.findViewById(R.id.continueButton).performClick();
        Intent home = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void newsletterShowsTheRemoteTexts() {
        RemoteConfigManager remoteConfig = ((AppGraph) Injector.from(app)).getRemoteConfigManager();
        NewsletterActivity newsletter = Robolectric.buildActivity(NewsletterActivity.class,
                new Intent(app, NewsletterActivity.class)).setup().get();
        PremiumTestRule.idle();

        assertEquals(remoteConfig.getString("newsletter_headline"),
                ((TextView) newsletter.findViewById(R.id.header_view)).getText().toString());
        assertEquals(remoteConfig.getString("newsletter_users_protected"),
                ((TextView) newsletter.findViewById(R.id.value3_view)).getText().toString());
    }
}
