package com.galvanor.cid.managers;

import android.telephony.SmsManager;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.util.WPLog;

import java.util.List;

/**
 * Sends the app's invites as SMS through the platform's SmsManager and records each invite that
 * went out, so the unlock screen and the invite lists know who was invited.
 */
public class CallPlusManager {
    private static final String TAG = "CallPlusManager";
    private final ScidApp app;

    public CallPlusManager(ScidApp app) {
        this.app = app;
    }

    /** Invites one caller to unlock smart block; the reason is the unlock screen's tracking label. */
    public void inviteToThisApp(String phone, String reason) {
        if (sendInvite(phone)) {
            app.userPrefs().addInvitedPhone(phone, true);
            app.im().trackEvent("invite", "sent", reason);
        }
    }

    /** Invites the callers picked on the spread-the-word screen. */
    public void inviteToCallerId(List<String> phones, String source) {
        for (String phone : phones) {
            if (sendInvite(phone)) {
                app.userPrefs().addInvitedPhone(phone, false);
                app.im().trackEvent("invite", "sent", source);
            }
        }
    }

    private boolean sendInvite(String phone) {
        try {
            SmsManager.getDefault().sendTextMessage(phone, null, app.getString(R.string.invite_sms_text), null, null);
            return true;
        } catch (RuntimeException e) {
            WPLog.e(TAG, "Invite to " + phone + " not sent: " + e);
            return false;
        }
    }
}
