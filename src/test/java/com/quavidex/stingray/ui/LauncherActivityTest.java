package com.quavidex.stingray.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ResourceIds;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider;
import com.quavidex.stingray.data.db.RealmDbProvider;
import com.quavidex.stingray.model.BlockStatus;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallState;
import com.quavidex.stingray.model.EntityType;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.NamedFlagRecord;
import com.quavidex.stingray.model.ReputationDataItem;
import com.quavidex.stingray.model.ReputationType;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.local.incall.InCallUIPromotionActivity;
import com.quavidex.stingray.ui.onboarding.OnBoardingActivity;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowRoleManager;

/**
 * The older launcher, opened by a post-call notification's "yes, spam" answer, marks the
 * number as spam and sends a new user on to the onboarding. That onboarding, for the
 * default phone app, shows the in-call promotion once and then goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void yesSpamMarksTheNumberAndANewUserIsOnboarded() throws Exception {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        String number = "+12065550144";
        CallLogItem item = CallLogItem.newBuilder()
                .setPhone(number)
                .setDurationInSeconds(0)
                .setUtcTimeMillis(System.currentTimeMillis() - 60_000)
                .setCallState(CallState.INCOMING)
                .setBlockStatus(BlockStatus.NOT_BLOCKED)
                .setSms(false)
                .setReputationDataItem(ReputationDataItem.emptyBuilder().setReputationType(ReputationType.SPAM).build())
                .setIdentityData(IdentityData.empty().setName("Spam Risk").setKind(EntityType.UNCATEGORIZED).build())
                .build();

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, new Intent(app, LauncherActivity.class)
                .setAction("yes_spam_action").putExtra("CONTACT_DETAIL_FROM_NOTIFICATION", item)).setup().get();

        assertEquals(OnBoardingActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        PhoneNumberInfoProvider infos = new PhoneNumberInfoProvider(new RealmDbProvider(((AppGraph) Injector.from(app)).getDatabase()));
        NamedFlagRecord marked = null;
        for (int i = 0; i < 400 && marked == null; i++) {
            Thread.sleep(25);
            PremiumTestRule.idle();
            marked = infos.getInfo(number).blockingFirst().orNull();
        }
        assertTrue(marked != null && marked.isActiveValue());
    }

    @Test
    public void theDefaultPhoneAppIsShownTheInCallPromotionOnceAndThenGoesHome() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = ((AppGraph) Injector.from(app)).getPreferenceStore();
        prefs.setAcceptedTermsAndService(true);
        prefs.setCompletedPermissionsOnboardingOnce(true);
        shadowOf(app).grantPermissions(PermissionHelper.getCallPermissions());
        shadowOf(app).grantPermissions(PermissionHelper.getRequiredPermissions());
        ((ShadowRoleManager) Shadow.extract(app.getSystemService(RoleManager.class))).addHeldRole(RoleManager.ROLE_DIALER);

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, new Intent(app, OnBoardingActivity.class)).setup().get();
        Intent promotion = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(InCallUIPromotionActivity.class.getName(), promotion.getComponent().getClassName());

        // Done closes the promotion with RESULT_OK: onboarding is complete and goes home, with no second promotion.
        InCallUIPromotionActivity shown = Robolectric.buildActivity(InCallUIPromotionActivity.class, promotion).setup().get();
        shown.findViewById(ResourceIds.incall_ui_promotion_done_button).performClick();
        ShadowActivity done = shadowOf(shown);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        shadowOf(onboarding).receiveResult(promotion, done.getResultCode(), done.getResultIntent());
        PremiumTestRule.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getCompletedOnboardingOnce());
    }
}
