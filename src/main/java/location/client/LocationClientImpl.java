/*
 * Google Play services location client that pairs the base client with a LocationListenerManager
 * built over the inherited service broker. Disconnecting first clears registered listeners while
 * still connected, then lets the base class tear down the connection.
 */
package location.client;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.BaseLocationClient;
import com.google.android.gms.internal.location.LocationListenerManager;

import gmsinternal.ClientSettings;

public final class LocationClientImpl extends BaseLocationClient {
    private final LocationListenerManager internalClient;

    public LocationClientImpl(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String clientName, ClientSettings gmsClientSettings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, clientName, gmsClientSettings);
        this.internalClient = new LocationListenerManager(context, this.serviceBroker);
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final void disconnect() {
        // Locking on the listener manager keeps cleanup and the base disconnect from interleaving
        // with any other code that synchronizes on the same object.
        synchronized (this.internalClient) {
            if (isConnected()) {
                // Cleanup runs only while connected. Any exception is logged and swallowed, so
                // super.disconnect() still runs.
                try {
                    this.internalClient.removeAllListeners();
                    this.internalClient.cleanUp();
                } catch (Exception e) {
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
                }
            }
            // Runs whether the client was connected or not and whether cleanup succeeded or
            // failed.
            super.disconnect();
        }
    }
}
