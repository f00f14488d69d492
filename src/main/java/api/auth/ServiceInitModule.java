/*
 * Empty ServiceInitializer.Callback whose constructor accepts a Config but stores nothing.
 */
package api.auth;

import config.Config;
import init.ServiceInitializer;

public final class ServiceInitModule implements ServiceInitializer.Callback {
    public ServiceInitModule(Config config){}
}
