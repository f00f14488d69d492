package com.quavidex.stingray.util;

import android.telephony.SmsManager;

/**
 * Sends a text message from this device.
 */
public final class SmsUtil {
    private SmsUtil() {
    }

    public static void sendSms(String phoneNumber, String text) {
        SmsManager.getDefault().sendTextMessage(phoneNumber, null, text, null, null);
    }
}
