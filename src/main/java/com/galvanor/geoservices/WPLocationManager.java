/*
 * Requests a one-shot location fix from every enabled non-passive provider and reports it to
 * registered WPLocationListener callbacks. requestLocation registers the internal listener on each
 * provider and arms a timeout task. Incoming fixes are kept per provider in lastLocations, and the
 * internal listener reports once every provider has a fix or a single fix is accurate to 60 m or
 * better. If the timeout fires first, it reports the most accurate fix gathered so far, or reports
 * failure and schedules a second check a minute later. The timer tasks and the listener all lock
 * the manager, the same monitor the synchronized public methods use.
 */
package com.galvanor.geoservices;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.galvanor.util.WPLibPreferenceUtil;
import com.galvanor.util.WPLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * LocationManager utility that provides an easier interface for running service callbacks.
 */
public class WPLocationManager
{
    LocationManager locationManager;
    private WPLibPreferenceUtil preferences;
    private int timeoutMillis;
    private Timer timer;
    CancelTimerTask cancelTimerTask;
    CancelBackgroundTimerTask cancelBackgroundTimerTask;
    Timer backgroundTimer;
    ArrayList<WPLocationListener> listeners;
    HashMap<String, Location> lastLocations;
    InternalLocationListener locationListener;

    public WPLocationManager(Context context)
    {
	// When the system service is unavailable, listeners, preferences and both timers stay null,
	// and stopUpdates, addListener and requestLocation dereference them.
	locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	locationListener = new InternalLocationListener(this);

	if (locationManager != null) // getSystemService may return null
	{
	    timeoutMillis = 5000;
	    listeners = new ArrayList<WPLocationListener>();
	    preferences = WPLibPreferenceUtil.getInstance(context);
	    timer = new Timer();
	    backgroundTimer = new Timer();
	}
    }

    public final synchronized void stopUpdates()
    {
	locationManager.removeUpdates(locationListener);
	// Iterates over a copy because removeListener modifies listeners, which would break a direct
	// for-each loop.
	for (WPLocationListener loc : new ArrayList<WPLocationListener>(listeners))
	{
	    removeListener(loc);
	}
    }

    public final synchronized void addListener(WPLocationListener listener)
    {
	// Null and duplicate listeners are ignored, so each listener is called at most once per
	// notification.
	if (listener != null && !listeners.contains(listener))
	{
	    listeners.add(listener);
	}
    }

    public final synchronized void removeListener(WPLocationListener listener)
    {
	if (listener != null && listeners.contains(listener))
	{
	    listeners.remove(listener);
	}
    }

    public final synchronized Location requestLocation()
    {
	// Error code 0 covers both cases where no usable provider is enabled: none at all, or only the
	// passive one.
	List<String> providers = locationManager.getProviders(true);
	if (providers.size() == 0)
	{
	    notifyFailure(0);
	}
	else if (providers.size() == 1 && providers.get(0).equals(LocationManager.PASSIVE_PROVIDER))
	{
	    notifyFailure(0);
	}
	else
	{
	    // A fresh map is built for each request, and each active provider gets a null entry so the
	    // internal listener can tell which providers have not reported yet.
	    lastLocations = new HashMap<String, Location>();
	    for (String provider : providers)
	    {
		// the passive provider is not registered
		if (provider.equals(LocationManager.PASSIVE_PROVIDER))
		{
		    continue;
		}

		WPLog.debug("WPLocationManager", "registering location listener with provider = " + provider);
		lastLocations.put(provider, null);
		if (locationManager != null)
		{
		    // Zero minimum time and distance ask for every update; the listener is removed once a
		    // result is reported.
		    locationManager.requestLocationUpdates(provider, 0L, 0.0f, locationListener);
		}
	    }
	    if (timeoutMillis > 0)
	    {
		// A task compares this field with itself when it runs, so a newer request or a cancel by
		// the internal listener turns an older task into a no-op.
		cancelTimerTask = new CancelTimerTask(this);
		timer.schedule(cancelTimerTask, timeoutMillis);
	    }
	}

	// Returns a cached fix immediately, with no age limit, while the fresh fix arrives later
	// through the listeners.
	return getBestLastKnownLocation(Integer.MAX_VALUE);
    }

    public final Location getBestLastKnownLocation(int maxAgeMinutes)
    {
	Location bestLastKnown = null;

	// Enabled providers appear twice in the combined list, which only repeats their checks.
	List<String> providers = locationManager.getProviders(true);
	providers.addAll(locationManager.getProviders(false));

	if (providers != null)
	{
	    for (String provider : providers)
	    {
		Location lastLocation =
		        locationManager.getLastKnownLocation(provider);

		// skip missing or expired locations and those not newer than the current best
		if (lastLocation == null
		        || lastLocation.getTime() + maxAgeMinutes * 60000L <= System.currentTimeMillis()
		        || (bestLastKnown != null && lastLocation.getTime() <= bestLastKnown.getTime()))
		{
		    continue;
		}

		// Reached only for a fix newer than the current best. With maxAgeMinutes 10, a fix 11
		// minutes old is skipped because its time plus 600000 ms is already past. The product is
		// computed as a long, so Integer.MAX_VALUE cannot overflow.
		bestLastKnown = lastLocation;
	    }
	}

	return bestLastKnown;
    }

    private void notifyFailure(int errorCode)
    {
	WPLog.debug("WPLocationManager", "failure occured for locationChanged, error code: " + errorCode);
	// listeners is null when the location service was missing.
	if (listeners == null || listeners.isEmpty())
	{
	    return;
	}

	for (WPLocationListener listener : listeners)
	{
	    listener.onFailure(errorCode);
	}
    }

    final Location getBestLocation()
    {
	Location curBest = null;
	if (lastLocations == null)
	{
	    return curBest;
	}
	// A fix replaces the current best only when both report accuracy and its accuracy is smaller,
	// for example 25 m over 80 m. A fix without accuracy never displaces one found earlier in
	// HashMap iteration order.
	for (Iterator<Location> i = lastLocations.values().iterator(); i.hasNext(); )
	{
	    Location location = i.next();
	    if (location != null)
	    {
		// prefer the more accurate location
		if (curBest == null ||
		        (location.hasAccuracy() && curBest.hasAccuracy() && (location.getAccuracy() < curBest
		                .getAccuracy())))
		{
		    curBest = location;
		}
	    }
	}
	return curBest;
    }

    private static class CancelTimerTask extends TimerTask
    {
	final WPLocationManager manager;

	private CancelTimerTask(WPLocationManager manager)
	{
	    this.manager = manager;
	}

	@Override
	public void run()
	{
	    synchronized (manager)
	    {
	    // Skips a task that has been replaced or cancelled since it was scheduled.
	    if (manager.cancelTimerTask != this)
	    {
		return;
	    }
	    if (manager.getBestLocation() != null)
	    {
		Location bestLocation = manager.getBestLocation();
		if (bestLocation == null)
		{
		    manager.notifyFailure(2);
		}
		WPLog.debug("WPLocationManager",
		        "callback occured for locationChanged location=(" +
		        bestLocation.getLatitude() + "," + bestLocation.getLongitude() + ")");

		if (manager.locationManager != null)
		{
		    manager.locationManager.removeUpdates(manager.locationListener);
		}

		if (manager.listeners == null || manager.listeners.isEmpty())
		{
		    return;
		}

		for (WPLocationListener listener : manager.listeners)
		{
		    listener.onLocation(bestLocation);
		}
	    }
	    else
	    {
		// Updates stay registered on this path, so a fix arriving within the next minute can still
		// be reported by the internal listener, which also cancels the follow-up task.
		manager.notifyFailure(1);
		// keep listening and check again after a minute
		manager.cancelBackgroundTimerTask = new CancelBackgroundTimerTask(manager);
		manager.backgroundTimer.schedule(manager.cancelBackgroundTimerTask,
		        60000L);
	    }
	    }
	}
    }

    private static class CancelBackgroundTimerTask extends TimerTask
    {
	final WPLocationManager manager;

	private CancelBackgroundTimerTask(WPLocationManager manager)
	{
	    this.manager = manager;
	}

	@Override
	public void run()
	{
	    synchronized (manager)
	    {
	    // Same staleness guard as the first timeout task.
	    if (manager.cancelBackgroundTimerTask != this)
	    {
		return;
	    }
	    if (manager.getBestLocation() != null)
	    {
		Location bestLocation = manager.getBestLocation();
		if (bestLocation == null)
		{
		    manager.notifyFailure(2);
		}
		WPLog.debug("WPLocationManager",
		        "callback occured for locationChanged location=(" +
		        bestLocation.getLatitude() + "," + bestLocation.getLongitude() + ")");

		if (manager.locationManager != null)
		{
		    manager.locationManager.removeUpdates(manager.locationListener);
		}

		if (manager.listeners == null || manager.listeners.isEmpty())
		{
		    return;
		}

		for (WPLocationListener listener : manager.listeners)
		{
		    listener.onLocation(bestLocation);
		}
	    }
	    else
	    {
		manager.notifyFailure(1);
	    }

	    // This final check unregisters on both paths, so no further fixes are collected for the
	    // request after it runs.
	    if (manager.locationManager != null)
	    {
		manager.locationManager.removeUpdates(manager.locationListener);
	    }
	    }
	}
    }

    private static class InternalLocationListener implements LocationListener
    {
	final WPLocationManager manager;

	private InternalLocationListener(WPLocationManager manager)
	{
	    this.manager = manager;
	}

	@Override
	public void onLocationChanged(Location location)
	{
	    synchronized (manager)
	    {
	    // lastLocations must already have been created by requestLocation. A provider's stored fix
	    // is replaced only by a later fix from the same provider with smaller reported accuracy.
	    Location prevLocation = manager.lastLocations.get(location.getProvider());

	    if (prevLocation == null)
	    {
		manager.lastLocations.put(location.getProvider(), location);
	    }
	    else if (location.hasAccuracy() && prevLocation.hasAccuracy() &&
	             (location.getAccuracy() < prevLocation.getAccuracy()))
	    {
		manager.lastLocations.put(location.getProvider(), location);
	    }

	    // act once every registered provider has reported, or the fix is accurate enough
	    boolean allProvidersHaveResult = true;
	    for (String name : manager.lastLocations.keySet())
	    {
		Location lastOne = manager.lastLocations.get(name);
		if (lastOne == null)
		{
		    allProvidersHaveResult = false;
		    break;
		}
	    }

	    // Example: one of two providers reports a 40 m fix, which is reported at once; at 100 m
	    // the manager waits for the other provider or the timeout. The accuracy test uses this
	    // latest fix, not the stored best, and Location.getAccuracy returns 0 when no accuracy is
	    // known, which passes the test.
	    if (allProvidersHaveResult || location.getAccuracy() <= 60)
	    {
		// Both timeout tasks are cancelled and their fields cleared, so neither reports again for
		// this request.
		if (manager.cancelTimerTask != null)
		{
		    manager.cancelTimerTask.cancel();
		    manager.cancelTimerTask = null;
		}
		if (manager.cancelBackgroundTimerTask != null)
		{
		    manager.cancelBackgroundTimerTask.cancel();
		    manager.cancelBackgroundTimerTask = null;
		}

		Location bestLocation = manager.getBestLocation();
		if (bestLocation == null)
		{
		    manager.notifyFailure(2);
		}
		WPLog.debug("WPLocationManager",
		        "callback occured for locationChanged location=(" +
		        bestLocation.getLatitude() + "," + bestLocation.getLongitude() + ")");

		if (manager.locationManager != null)
		{
		    manager.locationManager.removeUpdates(manager.locationListener);
		}

		if (manager.listeners == null || manager.listeners.isEmpty())
		{
		    return;
		}

		for (WPLocationListener wpLocationListener : manager.listeners)
		{
		    wpLocationListener.onLocation(bestLocation);
		}
	    }
	    }
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}
    }

    /**
     * Callbacks run while the manager's lock is held, on a Timer thread for timeouts, on the
     * thread delivering location updates for fixes, or on the caller of requestLocation for code
     * 0.
     */
    public interface WPLocationListener
    {
	public void onLocation(Location location);

	public void onFailure(int errorCode);
    }
}
