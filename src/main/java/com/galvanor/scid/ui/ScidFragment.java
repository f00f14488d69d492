package com.galvanor.scid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;

/**
 * Base of the older screens' fragments: inflates its layout, reads its state, finds its views,
 * registers its listeners and loads its data; reload and refresh run the load and fill again.
 */
public abstract class ScidFragment extends Fragment {
    private final int layoutId;
    private View root;

    public ScidFragment() {
        this(0);
    }

    public ScidFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    protected ScidApp scid() {
        return ScidApp.getInstance();
    }

    protected DataManager dm() {
        return scid().dm();
    }

    protected UiManager ui() {
        return scid().ui();
    }

    protected CmdManager cm() {
        return scid().cm();
    }

    protected InstrumentationManager im() {
        return scid().im();
    }

    protected void log(String msg) {
        scid().logD(this, msg);
    }

    protected String gs(int resId) {
        return dm().gs(resId);
    }

    protected String gs(int resId, Object... args) {
        return dm().gs(resId, args);
    }

    protected String getResourceString(int resId) {
        return getString(resId);
    }

    protected View findView(int id) {
        View v = root != null ? root : getView();
        return v == null ? null : v.findViewById(id);
    }

    protected View findViewById(int id) {
        return findView(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            readState(savedInstanceState);
            loadParams(savedInstanceState);
            onCreateState(savedInstanceState);
            if (savedInstanceState != null) onRestoreState(savedInstanceState);
            initViews();
            attach();
            registerListeners();
            addListeners();
            loadLogs();
            loadData();
            populateData();
            populate();
            refreshList();
        } catch (Exception ex) {
            dm().notifyError("Error starting screen", ex);
        }
    }

    @Override
    public void onDestroyView() {
        unregisterListeners();
        removeListeners();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
        saveParams(outState);
    }

    /** Loads again and fills the views. */
    public void reload() {
        try {
            loadLogs();
            loadData();
            populateData();
            populate();
            refreshList();
        } catch (Exception ex) {
            dm().notifyError("Error loading data", ex);
        }
    }

    public void refresh() {
        reload();
    }

    public void refreshView() {
        populateData();
    }

    // the template steps: each fragment overrides those it uses

    protected void readState(Bundle savedState) {
        restoreState(savedState);
    }

    protected void onCreateState(Bundle savedState) {
    }

    protected void onRestoreState(Bundle savedState) {
    }

    protected void initViews() {
    }

    protected void attach() {
        findViews();
    }

    protected void registerListeners() {
    }

    protected void addListeners() {
    }

    protected void loadLogs() {
    }

    protected void loadData() throws Exception {
        loadStats();
    }

    protected void populateData() {
    }

    protected void populate() throws Exception {
        refreshViews();
    }

    protected void saveState(Bundle outState) {
    }

    protected void unregisterListeners() {
    }

    protected void removeListeners() {
    }

    /** The pager tells its fragments which one is on screen. */
    public void setActive(boolean active) {
        onActiveStateChanged(active);
    }

    public void onActiveStateChanged(boolean active) {
    }

    public void searchFragment(String query) {
    }

    public void searchOpened() {
    }

    public void onSearchTextChanged(String query) {
    }

    public void onSearchClosed() {
    }

    public void onSearchOpened() {
        searchOpened();
    }

    /** The pager hands on each query as typed. */
    public void onSearchQueryChanged(String query) {
        onSearchTextChanged(query);
        searchFragment(query);
    }

    protected void loadParams(Bundle state) throws Exception {
    }

    protected void saveParams(Bundle state) {
    }

    protected void loadDataAndPopulate() {
        reload();
    }

    protected void reloadData() {
        reload();
    }

    /** Draws the list from what is loaded. */
    protected void refreshList() {
    }

    // the older fragments' names of the steps: readState, attach, loadData and populate run them
    protected void restoreState(Bundle savedState) {
    }

    protected void findViews() {
    }

    protected void loadStats() {
    }

    protected void refreshViews() {
    }

    /** The host's search mode turned on or off. */
    public void onSearchModeChanged(boolean active) {
    }
}
