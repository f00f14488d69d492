package com.galvanor.geoservices.checkin;

import android.location.Location;

import com.galvanor.geoservices.WPLocationManager;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Base abstract class for the time and location based handling
 */
public abstract class LocationTimeBase implements IDeferredCheckinLocationHandler {
    /**
     * These fields are static, so every subclass and instance shares one location and checkin
     * state.
     */
    protected static int updateCount = 0;
    protected static Location currentLocation = null;
    protected static long currentLocationTime = 0;
    protected static Location lastLocation = null;
    protected static long lastLocationTime = 0;
    protected static float lastSpeed = 0;
    protected static float lastAccuracy = 0;
    protected static boolean locationChanged = false;

    protected static List pendingCheckins = new ArrayList();
    protected static boolean checkinInProgress = false;

    protected static boolean serviceRunning = false;

    protected WPLocationManager locationManager = null;


    public static Location getCurrentLocation() {
        return currentLocation;
    }

    /**
     * A null location is ignored and leaves both the current and last fixes unchanged.
     */
    public static void setCurrentLocation(Location location) {
        if(location != null) {
            currentLocationTime = System.currentTimeMillis();
            //store the current location into the last location
            if(LocationTimeBase.lastLocation != null) {
                WPLog.debug("LocationTimeBase", "LAST location, Latitude=" + LocationTimeBase.lastLocation.getLatitude() + ", Longitude=" + LocationTimeBase.lastLocation.getLongitude());
            }
            // This must run before currentLocation is replaced, or the previous fix is lost
            // instead of moving to lastLocation.
            LocationTimeBase.lastLocation = LocationTimeBase.currentLocation;
            LocationTimeBase.currentLocation = location;

            WPLog.debug("LocationTimeBase", "Setting new" + " CURRENT location, Latitude=" + LocationTimeBase.currentLocation.getLatitude() + ", Longitude=" + LocationTimeBase.currentLocation.getLongitude());
            WPLog.debug("LocationTimeBase", "Current location updated at time: " + new Date(currentLocationTime));
        }
    }

    /**
     * Handle any checkins that are within range of the provided location.  For any checkins that a location is within
     * range, start the checkin.
     *
     * @param location Location that was received from the location manager that the service should handle checkins for
     * @return boolean indicates if there were any checkins handled as a result of this location change
     */
    public final synchronized boolean handleLocationChange(Location location) {
        boolean fReturn = false;

        WPLog.debug("LocationTimeBase", "Executing handleLocationChange");
        WPLog.debug("LocationTimeBase", "Getting current location, Latitude=" + location.getLatitude() + ", Longitude=" + location.getLongitude());
        if(LocationTimeBase.lastLocation != null) {
            WPLog.debug("LocationTimeBase", "Getting last location, Latitude=" + LocationTimeBase.lastLocation.getLatitude() + ", Longitude=" + LocationTimeBase.lastLocation.getLongitude());
        }

        DeferredCheckinManager manager = DeferredCheckinManager.getInstance();
        try {
        	 // This only logs every stored checkin. Range matching happens in the query below.
        	 Iterator<DeferredCheckin> it = DeferredCheckinManager.getStore().getAllCheckins().iterator();
        	  
        	 while (it.hasNext()) {
            	DeferredCheckin newDC = it.next();
            	WPLog.debug("LocationTimeBase", "DC Object: " + newDC.toContentValues().toString());
            	}
        	
        	ArrayList<DeferredCheckin> done = DeferredCheckinManager.getStore().getCheckinsInRange(location.getLatitude(),
              location.getLongitude());
            for (DeferredCheckin nextDone : done) {
                fReturn = true;
                WPLog.debug("LocationTimeBase", "Handle checkin for: " + nextDone.toContentValues().toString());
                manager.doCheckin(nextDone); //Start checkin for any items that are within range of the location we received
            }
        }
        catch (Throwable t) {
            WPLog.error("LocationTimeBase", "Exception occured: \n" + t.toString());
        }

        return fReturn;
    }
}
