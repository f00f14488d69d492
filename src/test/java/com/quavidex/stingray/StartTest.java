package com.quavidex.stingray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationBuildsTheGraphAndMakesTheStartCalls() throws Exception {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app.getManagerComponent(), Injector.from(app));
        assertSame(app.getOverlayDisplayableHandler(), HiyaCallerIdUi.INSTANCE.getDisplayable());
        assertSame(app.getOverlayDisplayableHandler(), HiyaCallerIdUi.INSTANCE.getInCallUiHandler());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(notifications.getNotificationChannels().isEmpty());
        List<WorkInfo> daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DAILY_JOB_TAG").get();
        assertEquals(1, daily.size());
    }
}
