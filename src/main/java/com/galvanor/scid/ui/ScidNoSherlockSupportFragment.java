/*
 * Base fragment that inflates a layout and calls subclass hooks in a fixed order. onCreate makes
 * sure the app is started, then restores parameters; onActivityCreated then runs attach,
 * initViews, addListeners, loadData and populate. Exceptions from these hooks are caught and
 * passed to DataManager.notifyError instead of being thrown. Pause, stop and destroy each dismiss
 * the last dialog, and destroy also removes listeners.
 */
package com.galvanor.scid.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;

public abstract class ScidNoSherlockSupportFragment extends Fragment {
	protected int _resIdFragment;

	/**
	 * The no-argument constructor leaves _resIdFragment at 0, so a subclass that uses it must set
	 * the field before onCreateView runs.
	 */
	public ScidNoSherlockSupportFragment(){}

	public ScidNoSherlockSupportFragment(int resIdFragment) {
		_resIdFragment = resIdFragment;
	}

	protected ScidApp scid() {
		return ScidApp.scid();
	}

	protected UiManager ui() {
		return scid().ui();
	}
	
	protected String gs(int resId) {
		return dm().gs(resId);
	}
	
	protected String gs(int resId, Object ...args) {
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

	protected void logD(String sMsg){
		scid().logD(this,sMsg);
	}

	protected void logEx(Exception ex){
		scid().logEx(this, ex);
	}

	protected void logEx(String sMsg, Exception ex){
		scid().logEx(this, sMsg, ex);
	}

	protected View findViewById(int id) {
		View view = getView();
		// Returns null before the view is created or after it is gone, since getView is null then.
		return view != null ? view.findViewById(id) : null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(_resIdFragment, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// ensureStarted comes before loadParams, so the managers reached through scid() are
			// started by the time parameters are read.
			scid().ensureStarted();
			loadParams(savedInstanceState);
		} catch (Exception ex){
			dm().notifyError("Error starting fragment in onCreate", ex);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// If any step throws, the remaining steps are skipped; for example, a failing loadData
			// leaves populate uncalled.
			attach();
			initViews();
			addListeners();
			loadData();
			populate();
		} catch (Exception ex){
			dm().notifyError("Error starting fragment in onActivityCreatd", ex);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveParams(outState);
	}

	public void onResume() {
		super.onResume();

	}

	public void onPause() {
		// Called from onPause, onStop and onDestroy, so the dialog may be dismissed more than once
		// during one teardown.
		removeUiDependencies();
		super.onPause();
	}

	public void onStop() {
		removeUiDependencies();
		super.onStop();

	}

	public void removeUiDependencies(){
		ui().dismissMyLastDialog(getActivity());
	}

	public void onDestroy() {
		// Listeners are removed only here, pairing with addListeners in onActivityCreated.
		removeListeners();
		removeUiDependencies();
		super.onDestroy();
	}

	protected abstract void loadParams(Bundle savedInstanceState) throws Exception ;
	
	protected abstract void attach();

	protected abstract void addListeners();

	protected abstract void loadData() throws Exception ;

	/**
	 * Reloads data without repopulating the views, and reports any error instead of throwing it.
	 */
	protected void loadUpdatedData() {
		try {
			loadData();
		} catch (Exception ex) {
			dm().notifyError("Error loading data", ex);
		}
	}

	protected void loadDataAndPopulate() {
		try {
			loadData();
			populate();
		} catch (Exception ex) {
			dm().notifyError("Error loading data", ex);
		}
	}

	protected abstract void populate() throws Exception ;

	protected abstract void saveParams(Bundle outState);

	protected abstract void removeListeners();


	public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Passes the result to UiManager together with the host activity.
        ui().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

	public void onActiveStateChanged(boolean active) {
		//No code
	}
	
	public void searchFragment(String search) {
	}

    public void searchClosed() {
        //No code
    }

    public void searchOpened() {
        //No code
    }

	/** Runs once the views are bound, for the subclass's own views. */
	protected void initViews() {
	}

	/**
	 * Same as findViewById, so it also returns null when there is no view.
	 */
	protected View findView(int id) {
		return findViewById(id);
	}
}
