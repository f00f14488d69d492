package com.galvanor.scid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.CmdManager;
import com.galvanor.scid.data.DataManager;

/**
 * Base of the older screens' views: once inflated, attach() finds the sub-views; a failure there
 * goes to the data manager's error listeners.
 */
public class ScidLinearLayout extends LinearLayout {
    public ScidLinearLayout(Context context) {
        super(context);
    }

    public ScidLinearLayout(Context context, AttributeSet attrs) {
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
            setupViews();
            attach();
            bindViews();
        } catch (Exception ex) {
            dm().notifyError("Error attaching " + getClass().getSimpleName(), ex);
        }
    }

    protected void attach() throws Exception {
    }

    protected void bindViews() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    /** The tabbed screen this view sits in. */
    protected com.galvanor.scid.ui.common.ScidTabbedPagerActivity pagerHost() {
        return (com.galvanor.scid.ui.common.ScidTabbedPagerActivity) getContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            addListeners();
            onStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            removeListeners();
            onStop();
        }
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

    /** Finds the sub-views, once inflated. */
    protected void setupViews() {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    /** Hooks of the views that their screen pauses and closes. */
    protected void onPause() {
    }

    protected void onDestroy() {
    }

    protected ScidApp app() {
        return scid();
    }

    /** The app's texts. */
    protected ScidApp.ScidContext strings() {
        return scid().strings();
    }

    protected ScidApp.ScidContext resourceHelper() {
        return scid().strings();
    }
}
