package com.galvanor.scid.service;

import android.app.Service;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.UiManager;

/**
 * Base of the older program's started services: the application's data and screen managers,
 * started first as the screens do.
 */
public abstract class ScidService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        ((ScidApp) getApplicationContext()).ensureStarted();
    }

    protected DataManager dataManager() {
        return ((ScidApp) getApplicationContext()).getDataManager();
    }

    protected UiManager uiManager() {
        return ((ScidApp) getApplicationContext()).getUiManager();
    }
}
