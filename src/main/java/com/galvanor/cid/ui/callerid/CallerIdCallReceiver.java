package com.galvanor.cid.ui.callerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallerIdInfo;
import com.galvanor.scid.data.settings.UserPrefs;
import com.quavidex.service.HiyaServiceInternal;

/**
 * The older caller ID's call events: a ringing call opens the caller-ID window for its number
 * (when the user keeps caller ID on, for contacts too unless unknown numbers only, and the older
 * service is active: terms accepted, app enabled), and the end of the call closes it.
 */
public class CallerIdCallReceiver extends BroadcastReceiver {
    private static CallerIdViewController current;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            ScidApp app = ScidApp.getInstance();
            UserPrefs prefs = app.getUserPrefs();
            if (TextUtils.isEmpty(number) || !prefs.isCallerIdOn()
                    || !HiyaServiceInternal.getInstance(context.getApplicationContext()).isServiceActive()) {
                return;
            }
            CallerIdInfo info = app.getDataManager().getCallerIdInfo(number, true);
            if (prefs.isUnknownOnly() && info != null
                    && info.toEntity().getContactStatus(info.toEntity().contactKey).isContact()) {
                return;
            }
            close();
            current = new CallerIdViewController(number, System.currentTimeMillis(), prefs);
            current.startProgress();
            current.updateInfo(info);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            close();
        }
    }

    private static void close() {
        if (current != null) {
            current.hide();
            current = null;
        }
    }
}
