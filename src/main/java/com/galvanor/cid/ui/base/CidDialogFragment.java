package com.galvanor.cid.ui.base;

import androidx.fragment.app.DialogFragment;

import com.galvanor.scid.InstrumentationManager;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.ui.UiManager;

/** Base of the cid dialogs: the app's managers. */
public abstract class CidDialogFragment extends DialogFragment {

    protected ScidApp scid() {
        return ScidApp.getInstance();
    }

    protected DataManager dm() {
        return scid().dm();
    }

    protected UiManager ui() {
        return scid().ui();
    }

    protected InstrumentationManager im() {
        return scid().im();
    }
}
