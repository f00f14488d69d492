package com.galvanor.scid.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.actionbarsherlock.internal.view.menu.MenuWrapper;
import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ErrorInfo;
import com.galvanor.scid.data.listeners.DataEvent;
import com.galvanor.scid.data.listeners.ErrorListener;

/**
 * Base of the older screens. onCreate runs the template steps in order (state, layout,
 * listeners, data, views); a step that throws goes to the data manager's error listeners and the
 * rest are skipped. The action bar menu is handed to the ActionBarSherlock menu callbacks.
 */
public abstract class ScidActivity extends AppCompatActivity implements ErrorListener {
    /** Screens that need the first run finished set this; the splash clears it. */
    protected boolean requiresSetup = true;
    protected boolean _bDismissActivityOnError;

    protected ScidApp scid() {
        return (ScidApp) getApplicationContext();
    }

    protected DataManager dm() {
        return scid().dm();
    }

    protected DataManager dataManager() {
        return scid().dm();
    }

    protected UiManager ui() {
        return scid().ui();
    }

    protected UiManager uiManager() {
        return scid().ui();
    }

    protected UiManager appFlow() {
        return scid().ui();
    }

    protected CmdManager cm() {
        return scid().cm();
    }

    protected CmdManager cmdManager() {
        return scid().cm();
    }

    protected InstrumentationManager im() {
        return scid().im();
    }

    protected ScidApp.ScidContext scidContext() {
        return scid().scidContext();
    }

    protected ScidApp.Dialogs dialogs() {
        return scid().dialogs();
    }

    protected String gs(int resId) {
        return dm().gs(resId);
    }

    protected String gs(int resId, Object... args) {
        return dm().gs(resId, args);
    }

    /** The name the screen reports its views under. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    protected void logD(String msg) {
        scid().logD(this, msg);
    }

    protected void log(String msg) {
        scid().logD(this, msg);
    }

    protected void logEx(Exception ex) {
        scid().logEx(this, ex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            scid().ensureStarted();
            onPreCreate();
            onPreCreate(savedInstanceState);
            onPreCreateState(savedInstanceState);
            readIntentExtras(savedInstanceState);
            loadParams(savedInstanceState);
            restoreState(savedInstanceState);
            if (savedInstanceState != null) {
                onRestore(savedInstanceState);
            }
            initLayout();
            onPreInit();
            initViews();
            onPostInit();
            attach();
            initListeners();
            addListeners();
            registerListeners();
            initData();
            loadData();
            populate();
            refreshViews();
            refreshValues();
            onPostLoad();
            onReady();
            onDataReady();
            updatePage();
            onCreated(savedInstanceState);
        } catch (Exception ex) {
            dm().notifyError("Error starting activity", ex);
            onStartFailed(ex);
        }
    }

    /** A start step threw; the steps after it did not run. */
    protected void onStartFailed(Exception ex) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        dm().errorListeners().add(this);
        onPreResume();
        onScreenResumed();
        showCallerId();
    }

    @Override
    protected void onPause() {
        dm().errorListeners().remove(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
        saveParams(outState);
        onSaveState(outState);
    }

    @Override
    protected void onDestroy() {
        dm().errorListeners().remove(this);
        try {
            cleanup();
            removeListeners();
            unregisterListeners();
        } catch (Exception ex) {
            logEx(ex);
        }
        super.onDestroy();
    }

    /** Reloads after creation, with the same error reporting as onCreate. */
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
        super.onActivityResult(requestCode, resultCode, intent);
        ui().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void onError(DataEvent evt) {
        ErrorInfo error = evt.getErrorInfo();
        error.setDismissActivity(_bDismissActivityOnError);
        ui().checkShowError(this, error);
    }

    // the template steps: each screen overrides those it uses

    protected void readIntentExtras(Bundle savedInstanceState) throws Exception {
    }

    protected void loadParams(Bundle savedInstanceState) throws Exception {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void initLayout() {
    }

    protected void attach() {
    }

    protected void initListeners() {
    }

    protected void addListeners() {
    }

    protected void initData() {
    }

    protected void loadData() throws Exception {
    }

    protected void populate() throws Exception {
    }

    protected void refreshViews() {
    }

    protected void saveState(Bundle outState) {
    }

    protected void saveParams(Bundle outState) {
    }

    protected void cleanup() {
    }

    protected void removeListeners() {
    }

    // ActionBarSherlock's menu callbacks over the platform menu

    public com.actionbarsherlock.view.MenuInflater getSupportMenuInflater() {
        return new com.actionbarsherlock.view.MenuInflater(this);
    }

    private MenuWrapper menuWrapper;

    private MenuWrapper wrap(android.view.Menu menu) {
        if (menuWrapper == null || menuWrapper.unwrap() != menu) menuWrapper = new MenuWrapper(menu);
        return menuWrapper;
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return onCreateOptionsMenu(wrap(menu)) | super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        return onPrepareOptionsMenu(wrap(menu)) | super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (menuWrapper != null) {
            com.actionbarsherlock.view.MenuItem wrapped = menuWrapper.findItem(item.getItemId());
            if (wrapped != null && onOptionsItemSelected(wrapped)) return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return false;
    }

    public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        return false;
    }

    protected void onPreCreate() {
    }

    protected void onPreCreateState(Bundle savedInstanceState) {
    }

    protected void onPreInit() {
    }

    protected void initViews() {
    }

    protected void onPostInit() {
    }

    protected void refreshValues() {
    }

    protected void onPostLoad() {
    }

    protected void onReady() {
    }

    protected void onPreResume() {
    }

    protected void showCallerId() {
    }

    protected void onSaveState(Bundle outState) {
    }

    public ScidApp app() {
        return scid();
    }

    protected UiManager getUiManager() {
        return ui();
    }

    protected DataManager getDataManager() {
        return dm();
    }

    // the template steps as the search screen names them

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        onScreenStarted();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) setupActionBar();
    }

    protected void registerListeners() {
    }

    protected void unregisterListeners() {
    }

    protected void onCreated(Bundle savedInstanceState) {
    }

    /** Shows the caller log again once it is loaded. */
    protected void refreshCallerLog() {
    }

    public InstrumentationManager analytics() {
        return im();
    }

    // the first run's steps

    /** Screens shown before the first run is done clear this. */
    protected boolean checkFirstRun = true;

    protected String getResString(int resId) {
        return getString(resId);
    }

    protected void onDataReady() {
    }

    /** Shows the page the screen is on. */
    protected void updatePage() {
    }

    protected void onRestore(Bundle savedInstanceState) {
    }

    protected void onScreenStarted() {
    }

    protected void onScreenResumed() {
    }

    protected void setupActionBar() {
    }

    protected InstrumentationManager usageTracker() {
        return im();
    }
}
