// Stand-in for Twilio Voice: registrations are kept in this process and call invites are read from the push data.
package com.twilio.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Voice {
    public enum RegistrationChannel { FCM, GCM }

    private static final Map<String, String> registrations = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Voice() {
    }

    /** Binds the push token to the identity behind the access token; the listener hears the outcome on the main thread. */
    public static void register(String accessToken, RegistrationChannel channel, String registrationToken,
            RegistrationListener listener) {
        if (isEmpty(accessToken) || isEmpty(registrationToken)) {
            RegistrationException error = new RegistrationException(20101, "Invalid access token or push token");
            mainHandler.post(() -> listener.onError(error, accessToken, registrationToken));
            return;
        }
        synchronized (registrations) {
            registrations.put(accessToken, registrationToken);
        }
        mainHandler.post(() -> listener.onRegistered(accessToken, registrationToken));
    }

    public static void unregister(String accessToken, RegistrationChannel channel, String registrationToken,
            UnregistrationListener listener) {
        boolean removed;
        synchronized (registrations) {
            removed = registrationToken != null && registrationToken.equals(registrations.get(accessToken));
            if (removed) {
                registrations.remove(accessToken);
            }
        }
        if (removed) {
            mainHandler.post(() -> listener.onUnregistered(accessToken, registrationToken));
        } else {
            RegistrationException error = new RegistrationException(31301, "Registration not found");
            mainHandler.post(() -> listener.onError(error, accessToken, registrationToken));
        }
    }

    /** True when the data is a voice push (an invite or its cancellation); the listener then gets it. */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        String callSid = data.get("twi_call_sid");
        if (callSid == null) {
            return false;
        }
        if ("twilio.voice.call".equals(type)) {
            CallInvite invite = new CallInvite(callSid, data.get("twi_from"), data.get("twi_to"),
                    parseParams(data.get("twi_params")));
            listener.onCallInvite(invite);
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCancelledCallInvite(new CancelledCallInvite(callSid, data.get("twi_from"), data.get("twi_to")), null);
            return true;
        }
        return false;
    }

    private static Map<String, String> parseParams(String params) {
        Map<String, String> result = new LinkedHashMap<>();
        if (isEmpty(params)) {
            return result;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(android.net.Uri.decode(pair.substring(0, eq)), android.net.Uri.decode(pair.substring(eq + 1)));
            }
        }
        return result;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
