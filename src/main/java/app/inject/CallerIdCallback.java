/*
 * Callback taking a HiyaCallerId; AppComponent implements it by filling that object's
 * dependencies.
 */
package app.inject;

import com.quavidex.client.callerid.HiyaCallerId;

public interface CallerIdCallback {
    void onCallerId(final HiyaCallerId callerId);
}
