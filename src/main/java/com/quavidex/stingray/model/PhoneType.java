package com.quavidex.stingray.model;

import android.provider.ContactsContract;

/**
 * The kind of a contact's number; fromValue reads the type column of the contacts provider.
 */
public enum PhoneType {
    MOBILE,
    HOME,
    PHONE;

    public static PhoneType fromValue(int value) {
        switch (value) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return HOME;
            default:
                return PHONE;
        }
    }
}
