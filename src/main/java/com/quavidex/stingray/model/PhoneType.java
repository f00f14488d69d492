package com.quavidex.stingray.model;

import android.provider.ContactsContract;

/**
 * The kind of a contact's number; fromValue reads the type column of the contacts provider.
 */
public enum PhoneType {
    MOBILE(com.webascender.callerid.R.string.phone_type_mobile),
    HOME(com.webascender.callerid.R.string.phone_type_home),
    PHONE(com.webascender.callerid.R.string.phone_type_phone);

    private final int stringResource;

    PhoneType(int stringResource) {
        this.stringResource = stringResource;
    }

    /** The label shown next to a number of this kind. */
    public int getStringResource() {
        return stringResource;
    }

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
