package app.scheduling2;

import app.hiya.ClientInfoProvider;

/**
 * Implemented by an Application that hands the caller-ID engine's jobs and components the same
 * client providers the app itself uses.
 */
public interface JobComponentInfoProvider {
    ClientInfoProvider getClientInfoProvider();
}
