/*
 * Returns fixed retry settings: five attempts, five retries, zero initial delay and a 60-second
 * timeout, none of them configurable.
 */
package app.config;

public final class DefaultRetryConfig {

    public int getMaxAttempts() {
        return 5;
    }

    public int getMaxRetries() {
        return 5;
    }

    public int getInitialDelay() {
        return 0;
    }

    public int getTimeoutSeconds() {
        return 60;
    }
}
