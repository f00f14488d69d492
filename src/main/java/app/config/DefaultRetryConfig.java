package app.config;

import app.hiya.TimeoutProfileProvider;

/**
 * Fixed retry settings: five attempts and retries, no initial delay, and a 60-second timeout.
 */
public final class DefaultRetryConfig implements TimeoutProfileProvider {

    @Override
    public int getMaxAttempts() {
        return 5;
    }

    @Override
    public int getMaxRetries() {
        return 5;
    }

    @Override
    public int getInitialDelay() {
        return 0;
    }

    @Override
    public int getTimeoutSeconds() {
        return 60;
    }
}
