/*
 * Declares a contract for supplying a single ClientInfoProvider to whatever implements it.
 */
package api.modules;

import app.hiya.ClientInfoProvider;

public interface ClientDependencies {
    ClientInfoProvider getClientInfoProvider();

}
