package com.quavidex.stingray.model;

public enum BlockStatus {
    NOT_BLOCKED,
    MANUAL_BLOCKED,
    AUTO_BLOCKED,
    AUTO_AND_MANUAL_BLOCKED,
    WHITE_LISTED
}
