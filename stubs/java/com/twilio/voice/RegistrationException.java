// Stand-in for Twilio Voice: a failed registration or unregistration.
package com.twilio.voice;

public class RegistrationException extends VoiceException {
    public RegistrationException(int errorCode, String message) {
        super(errorCode, message);
    }
}
