package app.config;

import com.quavidex.api.data.model.SelectInfo;

import app.select.SelectInfoListener;

/**
 * A NoOp implementation of {@link SelectInfoListener}
 */
public final class NoOpSelectListener implements SelectInfoListener {
    /**
     * Ignores every callback, including one with a null selectInfo.
     */
    @Override
    public void onSelectInfo(final SelectInfo selectInfo) {
    }
}
