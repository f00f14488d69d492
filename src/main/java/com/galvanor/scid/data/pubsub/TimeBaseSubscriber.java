package com.galvanor.scid.data.pubsub;

import android.content.SharedPreferences;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;

/**
 * Runs its command now and then: first after the startup interval, then after the standard
 * interval while a speed-up (a time kept under getSpeedupUntilKey) lasts, else after the maximum
 * interval. When it last ran is kept under getLastValidateKey.
 */
public abstract class TimeBaseSubscriber implements Runnable {
    private long startupInterval;
    private long standardInterval;
    private long maxInterval;

    protected abstract ScidCmd createCommand();

    protected abstract String getSpeedupUntilKey();

    protected abstract String getLastValidateKey();

    protected void setIntervals(long startupInterval, long standardInterval, long maxInterval) {
        this.startupInterval = startupInterval;
        this.standardInterval = standardInterval;
        this.maxInterval = maxInterval;
    }

    private static SharedPreferences prefs() {
        return ScidApp.getInstance().getDataManager().appPrefs().getPreferences();
    }

    /** Schedules the first run. */
    public void start() {
        ScidApp.getInstance().getCmdManager().postDelayed(this, startupInterval);
    }

    @Override
    public void run() {
        prefs().edit().putLong(getLastValidateKey(), System.currentTimeMillis()).apply();
        ScidApp.getInstance().getCmdManager().execute(createCommand());
    }

    /** Called by the command when it is done: schedules the next run. */
    public void onCommandDone(boolean succeeded) {
        boolean speedUp = System.currentTimeMillis() < prefs().getLong(getSpeedupUntilKey(), 0);
        ScidApp.getInstance().getCmdManager().postDelayed(this, speedUp ? standardInterval : maxInterval);
    }
}
