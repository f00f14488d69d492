// Stand-in for Twilio Voice: what Voice.handleMessage found in a push.
package com.twilio.voice;

public interface MessageListener {
    default void onCallInvite(CallInvite callInvite) {
    }

    default void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException) {
    }
}
