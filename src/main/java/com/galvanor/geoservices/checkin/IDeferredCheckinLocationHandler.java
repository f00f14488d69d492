package com.galvanor.geoservices.checkin;

import android.location.Location;

/**
 * Checks the pending check-ins against a new location.
 */
public interface IDeferredCheckinLocationHandler {
    boolean handleLocationChange(Location location);
}
