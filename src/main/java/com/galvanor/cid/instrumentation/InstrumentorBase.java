package com.galvanor.cid.instrumentation;

import android.app.Activity;
import android.content.Context;

/**
 * One analytics service the instrumentation manager reports to: screens, actions, named events,
 * the activity and session lifecycle, and the user's profile and tags.
 */
public abstract class InstrumentorBase {
    private final Context context;

    protected InstrumentorBase(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /** Sets the service up; false when it is not available. */
    public abstract boolean initialize();

    public abstract void setDataCollectionEnabled(boolean enabled);

    public abstract void trackScreen(String categoryId);

    public abstract void trackAction(String category, String action, String label, Long value);

    public abstract void trackNamedEvent(String category, Long value, String id, String action);

    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityStopped(Activity activity);

    public abstract void onSessionEnded();

    public abstract void setUserAlias(String alias);

    public abstract void setUserProperty(String accountId);

    public abstract void updateUserProfile();

    public abstract void addUserTag(String tag);
}
