package com.galvanor.ui.intent;

import android.content.Intent;

/** Asks the separate search app to look up who a phone number belongs to. */
public class ReversePhoneIntent extends Intent {
    public static final String ACTION = "com.galvanor.intent.action.REVERSE_PHONE";
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";

    public ReversePhoneIntent(String phoneNumber) {
        super(ACTION);
        putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
    }
}
