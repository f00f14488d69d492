package com.galvanor.cid.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidFragmentActivity;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Base of the cid screens: sets the layout the screen names, binds its views through its
 * generated $$ViewBinder, then runs the screen's steps (prefs, views, listeners, refresh).
 * The screens name their steps in several forms; each form is called in its place.
 */
public abstract class CidFragmentActivity extends ScidFragmentActivity {

    /** Answers permission grants for a screen that loads with them. */
    public interface Controller {
        void onPermissionsGranted();
    }

    private Controller controller;

    protected int getLayoutId() { return 0; }
    protected int getLayoutResource() { return 0; }
    protected int getLayoutResId() { return 0; }
    protected int getContentViewId() { return 0; }

    @Override
    protected void initLayout() {
        int id = getLayoutId();
        if (id == 0) id = getLayoutResource();
        if (id == 0) id = getLayoutResId();
        if (id == 0) id = getContentViewId();
        if (id != 0) {
            setContentView(id);
            bindViews();
        }
    }

    /** What ButterKnife 8's bind(activity) did: runs the screen's generated $$ViewBinder. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindViews() {
        for (Class<?> c = getClass(); c != CidFragmentActivity.class; c = c.getSuperclass()) {
            try {
                Object binder = Class.forName(c.getName() + "$$ViewBinder").getDeclaredConstructor().newInstance();
                ((ViewBinder) binder).bind(Finder.ACTIVITY, this, this);
                return;
            } catch (ClassNotFoundException e) {
                // no binder for this class: try its parent
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to bind views for " + c.getName(), e);
            }
        }
    }

    @Override
    protected void onPreInit() {
        loadPrefs();
        loadPreferences();
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    @Override
    protected void attach() {
        attachListeners();
    }

    @Override
    protected void refreshViews() {
        refreshUi();
    }

    @Override
    protected void removeListeners() {
        detachListeners();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        onRestoreState(savedInstanceState);
    }

    @Override
    protected void onPostLoad() {
        loadStatsWithPermission();
    }

    /** Reads the settings again and redraws (on resume). */
    protected void reload() {
        loadPrefs();
        loadPreferences();
        refreshViews();
    }

    protected void reloadData() {
        reload();
    }

    protected void loadPrefs() {
    }

    protected void loadPreferences() {
    }

    protected void setupViews() {
    }

    protected void attachListeners() {
    }

    protected void detachListeners() {
    }

    protected void refreshUi() {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void loadStatsWithPermission() {
    }

    /** The user prefs were loaded or changed: the screen redraws. */
    public void onPrefsLoaded(LoadableItemListener.LoadableItemEvent<UserPrefs> event) {
    }

    public Controller getController() {
        return controller;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public ScidApp plus() {
        return scid();
    }

    @Override
    public ScidApp scid() {
        return super.scid();
    }

    @Override
    public com.galvanor.scid.data.DataManager dataManager() {
        return super.dataManager();
    }

    @Override
    public com.galvanor.scid.ui.UiManager uiManager() {
        return super.uiManager();
    }

    public com.galvanor.scid.data.DataManager getDataManager() {
        return dataManager();
    }

    public com.galvanor.scid.ui.UiManager getUiManager() {
        return uiManager();
    }

    public InstrumentationManager getAnalytics() {
        return im();
    }

    public CidFragmentActivity getApp() {
        return this;
    }

    protected String getStringResource(int resId) {
        return getString(resId);
    }

    public CidFragmentActivity appServices() {
        return this;
    }

    public InstrumentationManager tracker() {
        return im();
    }

    public InstrumentationManager analytics() {
        return im();
    }

    public InstrumentationManager eventLog() {
        return im();
    }

    public CidFragmentActivity fonts() {
        return this;
    }

    public Typeface headerTypeface(Context context) {
        return uiManager().getTitleTypeface(context);
    }

    public Typeface itemTypeface(Context context) {
        return uiManager().getTypeface(context);
    }

    public Typeface bodyTypeface(Context context) {
        return uiManager().getLightTypeface(context);
    }

    protected String resourceText(int resId) {
        return getString(resId);
    }

    private boolean isMainActivity;
    private boolean showTitle = true;

    /** A main screen shows no Up arrow. */
    protected void setIsMainActivity(boolean main) {
        isMainActivity = main;
    }

    protected void setShowTitle(boolean show) {
        showTitle = show;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            if (isMainActivity) getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            if (!showTitle) getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
