/*
 * Does the same job for fragment-based screens, with a shorter creation sequence: loadParams, then
 * attach, addListeners, loadData and populate. attach sets the content view from an overridable
 * layout id, then calls setupViews and then initViews. Every screen also listens for license
 * changes from addListeners until onDestroy, and finishes itself on a license event of type -1000.
 * A main screen finishes at once if the app is already quitting; otherwise it reports itself to
 * the UI manager. It also counts foreground launches, as the plain activity base does.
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
import com.galvanor.scid.data.listeners.LicenseChangeListener;

public abstract class ScidNoSherlockSupportFragmentActivity
        extends androidx.fragment.app.FragmentActivity
        implements ErrorListener, LicenseChangeListener {

    private boolean _bIsMainActivity = false;
    private boolean _bStopOnFinish = false;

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

            // The main flag is read during creation, so setIsMainActivity has to be called before
            // super.onCreate.
            if (_bIsMainActivity) {
                // A main screen started while the app is quitting finishes at once. The return
                // skips every later step, so no license listener is added and there is nothing to
                // remove in onDestroy.
                if (dm().isTryingToQuit()) {
                    finish();
                    return;
                }

                ui().mainActivityLoaded(this);

                if (savedInstanceState == null) {
                    dm().incrementBringToForegroundCount();
                }
            }

            // Load up the activity parameters
            loadParams(savedInstanceState);

            attach();
            addListeners();
            loadData();
            populate();
        } catch (Exception ex) {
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
        // This version has no switch to turn off the first-run check, so the ambient dialog always
        // waits while first-run UI is pending.
        dm().errorListeners().add(this);

        logD("resuming scidfragmentactivity");
        if (!ui().shouldShowFirstRun()) {
            // only the main activity shows the ambient dialog
            if (_bIsMainActivity) {
                ui().showNextAmbientDialog(this);
            }
        }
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
            if (_bStopOnFinish) {
                scid().stop();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        super.onDestroy();
    }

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
        // The superclass call lets the fragment machinery deliver results to fragments before the
        // UI manager sees the result.
        super.onActivityResult(requestCode, resultCode, intent);
        ui().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void onLicenseChanged(LicenseChangedEvent evt) {
        // Any screen, main or not, finishes on a license event of this type; every other license
        // type is ignored.
        if (evt.licenseType == -1000) {
            logD("trying to finish app due to eula declined");
            if (_bIsMainActivity) {
                dm().isTryingToQuit();
            }
            finish();
        }
    }

    @Override
    public void onError(DataEvent evt) {
        ErrorInfo error = evt.getErrorInfo();

        // No dismiss flag is set here, so the ErrorInfo reaches the UI manager as the data layer
        // built it.
        ui().checkShowError(this, error);
    }

    protected void loadParams(Bundle savedInstanceState) throws Exception {
        readProviderExtra();
    }

    protected void attach() {
        // The layout must be set before setupViews so the views it looks up exist. The id comes
        // from getContentViewId, which calls getLayoutResId, which calls getLayoutId.
        setContentView(getContentViewId());
        setupViews();
        initViews();
    }

    // methods with embedded template

    protected int getContentViewId() {
        return getLayoutResId();
    }

    /** The layout under the names the screens give it. */
    protected int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * Returns 0 unless a screen overrides this method or one of the two above it.
     */
    protected int getLayoutId() {
        return 0;
    }

    /** Reads the screen's provider from its intent; the social screens override it. */
    protected void readProviderExtra() throws Exception {
    }

    /** Finds the screen's views once its layout is set. */
    protected void setupViews() {
    }

    protected void initViews() {
    }

    protected DataManager dataManager() {
        return dm();
    }

    protected UiManager uiManager() {
        return ui();
    }

    protected ScidApp.Dialogs dialogs() {
        return scid().dialogs();
    }

    protected void log(String msg) {
        logD(msg);
    }

    /**
     * Every screen registers here, so an override must call super to keep the finish-on-license
     * behaviour.
     */
    protected void addListeners() {
        logD("adding license listener");
        dm().licenseListeners().add(this);
    }

    protected void loadData() throws Exception {
    }

    protected void populate() throws Exception {
    }

    protected void saveParams(Bundle outBundle) {
    }

    /**
     * Called from onDestroy to balance the registration made in addListeners.
     */
    protected void removeListeners() {
        logD("removing license listener");
        dm().licenseListeners().remove(this);
    }
}
