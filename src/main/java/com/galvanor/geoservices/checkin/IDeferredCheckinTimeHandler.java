package com.galvanor.geoservices.checkin;

/**
 * Schedules the next time check of the pending check-ins.
 */
public interface IDeferredCheckinTimeHandler {
    void scheduleCheck();
}
