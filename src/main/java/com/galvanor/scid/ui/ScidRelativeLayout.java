package com.galvanor.scid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;

/**
 * Base of the older screens' views: once inflated, attach() finds the sub-views; a failure there
 * goes to the data manager's error listeners.
 */
public class ScidRelativeLayout extends RelativeLayout {
    public ScidRelativeLayout(Context context) {
        super(context);
    }

    public ScidRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ScidApp scid() {
        return ScidApp.getInstance();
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

    protected CmdManager cm() {
        return scid().cm();
    }

    protected String gs(int resId) {
        return dm().gs(resId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;
        try {
            attach();
        } catch (Exception ex) {
            dm().notifyError("Error attaching " + getClass().getSimpleName(), ex);
        }
    }

    protected void attach() throws Exception {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) addListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) removeListeners();
        super.onDetachedFromWindow();
    }

    protected void addListeners() {
    }

    protected void removeListeners() {
    }

    /** Hides the soft keyboard; true when it was showing. */
    protected boolean hideKeyboard() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public ScidRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void loadData() {
    }

    protected void bindListeners() {
    }

    protected DataManager getDataManager() {
        return dm();
    }

    protected UiManager getUiManager() {
        return ui();
    }

    protected ScidApp getApp() {
        return scid();
    }

    protected void findViews() {
    }

    /** The app's texts. */
    protected ScidApp.ScidContext resourceHelper() {
        return scid().strings();
    }

    protected UiManager fonts() {
        return ui();
    }
}
