// Stand-in for Twilio Voice: an incoming call offered by a push, answered or rejected once.
package com.twilio.voice;

import android.content.Context;
import java.util.Collections;
import java.util.Map;

public class CallInvite {
    private final String callSid;
    private final String from;
    private final String to;
    private final Map<String, String> customParameters;
    private boolean handled;

    CallInvite(String callSid, String from, String to, Map<String, String> customParameters) {
        this.callSid = callSid;
        this.from = from;
        this.to = to;
        this.customParameters = Collections.unmodifiableMap(customParameters);
    }

    public String getCallSid() {
        return callSid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    public synchronized Call accept(Context context, Call.Listener listener) {
        if (handled) {
            throw new IllegalStateException("Call invite " + callSid + " was already answered or rejected");
        }
        handled = true;
        Call call = new Call(callSid, from, to, listener);
        call.connect();
        return call;
    }

    public synchronized void reject(Context context) {
        handled = true;
    }

    public synchronized boolean isHandled() {
        return handled;
    }
}
