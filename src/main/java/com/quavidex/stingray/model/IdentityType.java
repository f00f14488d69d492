package com.quavidex.stingray.model;

public enum IdentityType {
    NOT_IDENTIFIED,
    IDENTIFIED,
    SAVED_CONTACT,
    MULTI_CONTACT,
    PRIVATE,
    VOICEMAIL,
    CALL_SCREENED
}
