package com.quavidex.stingray.model;

public enum IdentitySource {
    CONTACT,
    API,
    DB_API,
    SCREENER,
    VOICEMAIL,
    UNAVAILABLE
}
