/*
 * A module whose createClient builds a new NoOpTrackerFactory on every call and returns it as a
 * TrackerFactory.
 */
package api.modules;

import app.callerid.NoOpTrackerFactory;
import app.callerid.TrackerFactory;

public final class ClientFactoryModule {
    public final TrackerFactory createClient() {
        return new NoOpTrackerFactory();
    }
}
