/*
 * Gives plain Activity screens shared access to the app-wide managers and runs a fixed series of
 * overridable setup steps when the screen is created. onCreate first makes sure the application is
 * started. It then calls onPreInit, loadParams, initViews, attach, addListeners, loadData,
 * populate and onPostInit in that order, and any exception they throw goes to the data manager's
 * error reporting. The screen listens for errors only between onResume and the next pause, stop or
 * destroy. A screen marked as main also shows and hides the ambient dialog, and it can end the
 * whole process when it is destroyed.
 */
package com.galvanor.scid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ErrorInfo;
import com.galvanor.scid.data.listeners.DataEvent;
import com.galvanor.scid.data.listeners.ErrorListener;

public abstract class ScidNoSherlockSupportActivity
        extends Activity
        implements ErrorListener {

    /**
     * Copied onto every incoming error in onError, so the UI manager knows whether to close this
     * screen; it is false unless a subclass sets it.
     */
    protected boolean _bDismissActivityOnError;
    private boolean _bIsMainActivity = false;
    private boolean _bStopOnFinish = false;
    /**
     * While true, onResume holds back the ambient dialog whenever the UI manager says the
     * first-run UI is due; a screen that clears it gets the dialog either way.
     */
    protected boolean _bEnsureFirstRunUi = true;

    /**
     * Casts the application context to ScidApp, so the app must use that class; every manager
     * accessor below goes through this call.
     */
    protected ScidApp scid() {
        return (ScidApp) getApplicationContext();
    }

    protected void setStopOnFinish(boolean b) {
        _bStopOnFinish = b;
    }

    protected UiManager ui() {
        return scid().ui();
    }

    protected String gs(int resId) {
        return dm().gs(resId);
    }

    protected String gs(int resId, Object... args) {
        return dm().gs(resId, args);
    }

    protected DataManager dm() {
        return scid().dm();
    }

    protected CmdManager cm() {
        return scid().cm();
    }

    protected InstrumentationManager im() {
        return scid().im();
    }

    protected void logD(String sMsg) {
        scid().logD(this, sMsg);
    }

    protected void logEx(Exception ex) {
        scid().logEx(this, ex);
    }

    protected void logEx(String sMsg, Exception ex) {
        scid().logEx(this, sMsg, ex);
    }

    protected void setIsMainActivity(boolean b) {
        _bIsMainActivity = b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // make sure the application is started
            scid().ensureStarted();

            // _bIsMainActivity is read here, so a subclass must call setIsMainActivity before
            // super.onCreate. Only fresh launches are counted; a recreation with a saved bundle is
            // not.
            if (_bIsMainActivity && savedInstanceState == null) {
                dm().incrementBringToForegroundCount();
            }

            // Load up the activity parameters
            onPreInit();
            loadParams(savedInstanceState);

            initViews();
            attach();
            addListeners();
            loadData();
            populate();
            onPostInit();
        } catch (Exception ex) {
            // One catch covers all the steps, so a failure stops every later step; an exception in
            // loadParams, for example, leaves the views neither attached nor populated.
            dm().notifyError("Error starting activity", ex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveParams(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logD("resuming scidactivity");

        // The dialog is shown only for the main activity, and only when first-run checking is off
        // or no first-run UI is pending.
        if (!_bEnsureFirstRunUi || !ui().shouldShowFirstRun()) {
            // only the main activity shows the ambient dialog
            if (_bIsMainActivity) {
                ui().showNextAmbientDialog(this);
            }
        }

        // Added on every resume and removed in removeUiDependencies, so errors reach this screen
        // only while it is in the foreground.
        dm().errorListeners().add(this);
    }

    @Override
    protected void onPause() {
        removeUiDependencies();
        super.onPause();
    }

    @Override
    protected void onStop() {
        removeUiDependencies();
        super.onStop();
    }

    /**
     * Runs from onPause, onStop and onDestroy, so the same hide and remove calls repeat during one
     * teardown.
     */
    protected void removeUiDependencies() {
        if (_bIsMainActivity) {
            ui().hideAmbientDialog(this);
        }

        dm().errorListeners().remove(this);
    }

    @Override
    protected void onDestroy() {
        removeListeners();
        removeUiDependencies();
        if (_bIsMainActivity) {
            // Only a main activity that called setStopOnFinish(true) stops the app and kills its
            // own process. killProcess ends the process, so on that path the super call below is
            // not reached.
            if (_bStopOnFinish) {
                scid().stop();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        super.onDestroy();
    }

    /**
     * Repeats just the data and populate steps after creation, and reports failures the same way
     * onCreate does.
     */
    protected void loadDataAndPopulate() {
        try {
            loadData();
            populate();
        } catch (Exception ex) {
            dm().notifyError("Error loading data", ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Hands every result to the UI manager and does not call the superclass.
        ui().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void onError(DataEvent evt) {
        ErrorInfo error = evt.getErrorInfo();

        error.setDismissActivity(_bDismissActivityOnError);
        ui().checkShowError(this, error);
    }

    // template methods: a screen overrides those it uses (the reminder uses onPreInit, initViews and onPostInit)

    protected void onPreInit() {
    }

    /**
     * By default this only calls readExtras and ignores the saved bundle, so an override must call
     * super to keep readExtras running.
     */
    protected void loadParams(Bundle savedInstanceState) throws Exception {
        readExtras();
    }

    protected void initViews() {
    }

    /**
     * By default attach only calls setupViews; the view steps still run in onCreate's order, with
     * initViews before attach.
     */
    protected void attach() {
        setupViews();
    }

    protected void addListeners() {
    }

    protected void loadData() throws Exception {
    }

    protected void populate() throws Exception {
        populateViews();
    }

    protected void onPostInit() {
    }

    protected void removeListeners() {
    }

    protected void saveParams(Bundle outBundle) {
    }

    // the steps under the names the widget's contact screen gives them: readExtras in loadParams,
    // setupViews in attach, populateViews in populate

    /** Turned off by a screen that sets up its own window (no title); the base reads it nowhere. */
    protected boolean useDefaultSetup = true;

    protected void readExtras() {
    }

    protected void setupViews() {
    }

    protected void populateViews() {
    }

    protected DataManager getDataManager() {
        return dm();
    }

    protected UiManager getUiManager() {
        return ui();
    }

    protected InstrumentationManager getEventTracker() {
        return im();
    }
}
