// Stand-in for Twilio Voice: an error with its numeric code.
package com.twilio.voice;

public class VoiceException extends Exception {
    private final int errorCode;

    public VoiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
