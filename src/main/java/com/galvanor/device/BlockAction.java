package com.galvanor.device;

/** What happens to a blocked call; the stored setting is the constant's ordinal (the blocking settings' choices, in order). */
public enum BlockAction {
    PICKUP_HANGUP,
    VOICEMAIL
}
