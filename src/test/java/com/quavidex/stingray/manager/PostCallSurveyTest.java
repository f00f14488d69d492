package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.translation.EventData;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.model.CallerIdWithSource;
import com.quavidex.client.model.CallerId;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * After a matching call the survey alarm is set; when it fires, PostCallSurveyPublisher
 * (through the manifest) posts the survey notification, whose tap hands the call to the app, which
 * shows the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallSurveyTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);

    @Test
    public void surveyAlarmPostsTheNotificationAndTheAppShowsTheSurvey() throws Exception {
        // The survey is switched on remotely: which calls, how long after, how many a day.
        RemoteConfigManager config = graph.getRemoteConfigManager();
        config.setOverride("notification_survey_call_info", "direction=incoming; min_duration=0");
        config.setOverride("notification_survey_delay", "30");
        config.setOverride("notification_survey_max_per_day", "2");
        CallerId callerId = graph.getCallerId().lookupCallerIdForEvent(new EventData(false, EventType.PHONE_CALL,
                EventDirection.INCOMING, "+12065550100", "US", System.currentTimeMillis(), null), false, true)
                .subscribeOn(Schedulers.io()).blockingGet();

        graph.getPostCallSurveyManager().onPostCall(new CallerIdWithSource(callerId, false), EventDirection.INCOMING, null);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() > SystemClock.elapsedRealtime() + 29_000);
        alarm.operation.send();
        PremiumTestRule.idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification survey = shadowOf(notifications).getNotification(43267);
        assertNotNull(survey);
        assertEquals(app.getString(R.string.post_call_survey_notification_title), survey.extras.getCharSequence(Notification.EXTRA_TITLE));

        // The tap opens the app with the call, which the app keeps for the home screen.
        Intent tap = shadowOf(survey.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        PremiumTestRule.idle();
        assertEquals(new PostCallSurveyInfo("+12065550100", "Harbor Dental Clinic", ""),
                graph.getSettingsProvider().getSticky(PostCallSurveyInfo.class, false, i -> true));

        // The home screen shows it.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        PremiumTestRule.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PostCallSurveyDialog && dialog.isShowing());
        assertEquals(app.getString(R.string.post_call_survey_survey, "Harbor Dental Clinic"),
                ((TextView) dialog.findViewById(R.id.postcall_survey_title)).getText().toString());
    }

    @Test
    public void surveysStopAtTheDailyCapAndWhenSwitchedOff() throws Exception {
        RemoteConfigManager config = graph.getRemoteConfigManager();
        config.setOverride("notification_survey_call_info", "direction=incoming");
        config.setOverride("notification_survey_delay", "30");
        config.setOverride("notification_survey_max_per_day", "1");
        CallerId callerId = graph.getCallerId().lookupCallerIdForEvent(new EventData(false, EventType.PHONE_CALL,
                EventDirection.INCOMING, "+12065550100", "US", System.currentTimeMillis(), null), false, true)
                .subscribeOn(Schedulers.io()).blockingGet();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PostCallSurveyManager surveys = graph.getPostCallSurveyManager();

        surveys.onPostCall(new CallerIdWithSource(callerId, false), EventDirection.INCOMING, null);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // The second survey of the day is over the cap; an outgoing call does not match.
        surveys.onPostCall(new CallerIdWithSource(callerId, false), EventDirection.INCOMING, null);
        config.setOverride("notification_survey_max_per_day", "5");
        surveys.onPostCall(new CallerIdWithSource(callerId, false), EventDirection.OUTGOING, null);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        // A delay of zero switches the survey off.
        config.setOverride("notification_survey_delay", "0");
        surveys.onPostCall(new CallerIdWithSource(callerId, false), EventDirection.INCOMING, null);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        config.setOverride("notification_survey_delay", "30");
        surveys.onPostCall(new CallerIdWithSource(callerId, false), EventDirection.INCOMING, null);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
