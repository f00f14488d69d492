package com.galvanor.geoservices.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.galvanor.service.SearchConfig;
import com.galvanor.service.v2.BusinessSearchAPI;
import com.galvanor.service.v2.WPAPIVersion2;
import com.galvanor.service.v2.WPDataRetriever;
import com.galvanor.service.v2.WPDataRetriever$IAuthenticationFailureListener;
import com.galvanor.service.v2.WPDataRetriever$WPDataRetrieverListener;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the deferred check-ins, schedules the alarm that sends them (ScheduledAlarmReceiver), sends
 * each one through WPDataRetriever and tells the user of each one done (StatusNotifier).
 */
public class DeferredCheckinManager {

    /** Within this many metres of a listing its deferred check-in is sent. */
    private static final float RANGE_METERS = 200;

    private static DeferredCheckinManager instance;
    private static Context context;
    private final List<DeferredCheckin> checkins = new ArrayList<DeferredCheckin>();
    /** When the alarm that sends them all is set to fire (each schedule sets it anew). */
    private long alarmAt;

    public static synchronized DeferredCheckinManager getInstance() {
        if (instance == null)
            instance = new DeferredCheckinManager();
        return instance;
    }

    public static DeferredCheckinManager getStore() {
        return getInstance();
    }

    static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Keeps the check-in and sets the alarm that sends it after delayMillis.
     */
    public static void schedule(Context ctx, DeferredCheckin checkin, long delayMillis) {
        setContext(ctx);
        synchronized (getInstance().checkins) {
            getInstance().checkins.add(checkin);
            getInstance().alarmAt = System.currentTimeMillis() + delayMillis;
        }
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, ScheduledAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, alarm);
    }

    /** Whether the alarm's time has come, so that all the check-ins are due. */
    boolean isAlarmDue() {
        synchronized (checkins) {
            return System.currentTimeMillis() >= alarmAt;
        }
    }

    public ArrayList<DeferredCheckin> getAllCheckins() {
        synchronized (checkins) {
            return new ArrayList<DeferredCheckin>(checkins);
        }
    }

    public ArrayList<DeferredCheckin> getCheckinsInRange(double latitude, double longitude) {
        ArrayList<DeferredCheckin> inRange = new ArrayList<DeferredCheckin>();
        float[] distance = new float[1];
        for (DeferredCheckin checkin : getAllCheckins()) {
            Location.distanceBetween(latitude, longitude, checkin.getLatitude(), checkin.getLongitude(), distance);
            if (distance[0] <= RANGE_METERS)
                inRange.add(checkin);
        }
        return inRange;
    }

    /**
     * Sends the check-in; once the server took it, it leaves the store and the user is told. One
     * without a token (saved while not signed in) is dropped as the server's refusal would drop it.
     */
    public void doCheckin(final DeferredCheckin checkin) {
        doCheckin(checkin, null);
    }

    void doCheckin(final DeferredCheckin checkin, final Runnable done) {
        WPAPIVersion2.getInstance().configure(new SearchConfig(context));
        class Listener implements WPDataRetriever$WPDataRetrieverListener, WPDataRetriever$IAuthenticationFailureListener {
            @Override
            public void onSuccess() {
                synchronized (checkins) {
                    checkins.remove(checkin);
                }
                new StatusNotifier(context).sendStatusBarNotification(checkin);
                if (done != null) done.run();
            }

            @Override
            public void onFailure(Exception ex) {
                WPLog.warn("DeferredCheckinManager", "checkin failed: " + ex);
                if (done != null) done.run();
            }

            @Override
            public void onAuthenticationFailed() {
                WPLog.warn("DeferredCheckinManager", "checkin refused: not signed in");
                synchronized (checkins) {
                    checkins.remove(checkin);
                }
                if (done != null) done.run();
            }
        }
        Listener listener = new Listener();
        if (TextUtils.isEmpty(checkin.getAuthToken())) {
            listener.onAuthenticationFailed();
            return;
        }
        String url = BusinessSearchAPI.createLocationCheckinUrl(checkin.getListingId(), checkin.getAuthToken(),
                checkin.getLatitude(), checkin.getLongitude());
        new WPDataRetriever(listener, context).checkin(url, listener);
    }

    public static String getUiTicker() {
        return context.getString(com.webascender.callerid.R.string.checkin_ticker);
    }

    public static String getUiTitle() {
        return context.getString(com.webascender.callerid.R.string.checkin_title);
    }

    public static String getUiText() {
        return context.getString(com.webascender.callerid.R.string.checkin_text);
    }

    public static int getUiIcon() {
        return context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_map;
    }
}
