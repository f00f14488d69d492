package com.galvanor.scid.data.pubsub;

import android.content.SharedPreferences;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;

/**
 * Runs its command now and then, counting from its last start, which it keeps in the app preferences under
 * its own key: at the startup interval while a speed-up lasts, else at the standard interval, and at the
 * longest interval after a run that failed.
 */
public abstract class TimeBaseSubscriber {
    private long startupInterval;
    private long standardInterval;
    private long maxInterval;
    private boolean running;
    private boolean lastFailed;

    /** Its two keys; a subscriber names them under one of two names (see the getters below). */
    protected String speedupUntilPrefKey() {
        return getSpeedupUntilKey();
    }

    protected String lastStartPrefKey() {
        return getLastValidateKey();
    }

    protected String getSpeedupUntilKey() {
        return null;
    }

    protected String getLastValidateKey() {
        return null;
    }

    protected abstract ScidCmd createCommand();

    protected final void setIntervals(long startupInterval, long standardInterval, long maxInterval) {
        setSchedule(startupInterval, standardInterval, maxInterval);
    }

    /** The three intervals, in milliseconds. */
    protected final void setSchedule(long startupInterval, long standardInterval, long maxInterval) {
        this.startupInterval = startupInterval;
        this.standardInterval = standardInterval;
        this.maxInterval = maxInterval;
    }

    private static SharedPreferences prefs() {
        return ScidApp.getInstance().getDataManager().appPrefs().getPreferences();
    }

    /** When the command is next due. */
    public final long nextRunMillis() {
        long now = System.currentTimeMillis();
        long interval = lastFailed ? maxInterval
                : now < prefs().getLong(speedupUntilPrefKey(), 0) ? startupInterval : standardInterval;
        return prefs().getLong(lastStartPrefKey(), 0) + interval;
    }

    /** Runs the command more often until the given time. */
    public final void speedUpUntil(long untilMillis) {
        prefs().edit().putLong(speedupUntilPrefKey(), untilMillis).apply();
    }

    /** Starts the command through the CmdManager when it is due and not already running; true when started. */
    public final synchronized boolean runIfDue() {
        long now = System.currentTimeMillis();
        if (running || now < nextRunMillis()) {
            return false;
        }
        running = true;
        prefs().edit().putLong(lastStartPrefKey(), now).apply();
        ScidApp.getInstance().getCmdManager().execute(createCommand());
        return true;
    }

    /** Its command tells it that it ended. */
    public final synchronized void onCommandDone(boolean succeeded) {
        running = false;
        lastFailed = !succeeded;
    }
}
