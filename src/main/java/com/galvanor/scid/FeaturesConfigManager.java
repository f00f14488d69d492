package com.galvanor.scid;

import android.content.Context;

/** The app's feature switches, kept in the "scid_features" preferences; caller ID is on unless switched off. */
public class FeaturesConfigManager {
    private static final FeaturesConfigManager INSTANCE = new FeaturesConfigManager();

    public static FeaturesConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isCallerIdEnabled(Context context) {
        return context.getSharedPreferences("scid_features", Context.MODE_PRIVATE).getBoolean("callerIdEnabled", true);
    }
}
