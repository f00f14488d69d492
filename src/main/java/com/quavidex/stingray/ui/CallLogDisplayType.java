package com.quavidex.stingray.ui;

public enum CallLogDisplayType {
    PRIVATE,
    VOICEMAIL,
    MULTI_CONTACT,
    SAVED_CONTACT,
    FRAUD,
    SPAM,
    IDENTIFIED,
    NAME_AVAILABLE,
    SCREENED,
    UNIDENTIFIED
}
