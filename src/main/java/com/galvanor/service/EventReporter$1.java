/*
 * Listens for the outcome of one reported event and logs whether reporting succeeded or failed.
 */
package com.galvanor.service;

import com.galvanor.util.WPLog;

class EventReporter$1 implements SearchListener {
    final EventReporter reporter;
    final String eventName;
    final String eventDetail;

    /**
     * The event name and detail are captured only so the success log line can identify the event.
     */
    EventReporter$1(EventReporter reporter, String name, String detail) {
        this.reporter = reporter;
        this.eventName = name;
        this.eventDetail = detail;
    }

    @Override
    public final void onSuccess() {
        WPLog.info("EventReporter", "Reporting succeeded for (" + this.eventName + " " +
                            this.eventDetail + ")");
    }

    @Override
    public final void onFailure(int errorCode, Exception exception) {
        // The failure log omits the event name and detail.
        WPLog.info("EventReporter", "Reporting failed, error code:" + errorCode + " exception:" + exception.toString());
    }

    @Override
    public final void onCancel() {}
}
