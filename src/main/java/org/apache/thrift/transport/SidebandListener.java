/*
 * Declares callbacks through which a transport reports side values: backoff, endpoint, key pins
 * and spam-check limits.
 */
package org.apache.thrift.transport;

/**
 * Receives events reported by a transport.
 */
public interface SidebandListener {

    public void onBackoff(final String backoff);

    public void onUseEndpoint(final String endpoint);

    public void onKeyPins(final String pins);

    public void onSpamCheckTimeout(int timeoutMillis);

    public void onSpamRequestCount(int count);

    public void onSpamRequestFrequency(int hours);
}
