/*
 * Owns a background java.util.Timer created in the constructor, whose thread is named after this
 * class; scheduleCheck cancels that timer, and a cancelled Timer accepts no further tasks.
 */
package com.galvanor.geoservices.checkin;

import com.galvanor.util.WPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class TargetTimeManager implements IDeferredCheckinTimeHandler {

    protected Timer timer = null;
    protected Map targetTimes = new HashMap();

    public TargetTimeManager() {
        WPLog.debug("TargetTimeManager", "Executing TargetTimeManager");
        this.timer = new Timer("TargetTimeManager");
    }

    @Override
    public final void scheduleCheck() {
        this.timer.cancel(); //Cancel the existing timer, destroying any previously scheduled tasks
    }
}
