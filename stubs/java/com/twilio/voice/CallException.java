// Stand-in for Twilio Voice: a call that failed or dropped.
package com.twilio.voice;

public class CallException extends VoiceException {
    public CallException(int errorCode, String message) {
        super(errorCode, message);
    }
}
