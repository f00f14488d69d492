package com.quavidex.stingray.manager;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The type of the call the post-call screen is about; 0 once that screen is left. */
@Singleton
public class CallStateManager {
    private int callType;

    @Inject
    public CallStateManager() {
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
