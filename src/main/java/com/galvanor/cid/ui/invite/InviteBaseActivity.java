package com.galvanor.cid.ui.invite;

import android.os.Bundle;
import android.view.animation.Animation;

import com.galvanor.cid.ui.base.CidFragmentActivity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the invite screens: loads the callers of the caller log (most frequent first) that have a
 * number to text, and keeps who was invited, by normalized number.
 */
public abstract class InviteBaseActivity extends CidFragmentActivity {
    protected final Map<String, CallerLogItem> mInvitedCallers = new LinkedHashMap<>();
    protected final List<CallerLogItem> mInvitableCallers = new ArrayList<>();
    /** The loaded callers; those whose number already had an unlock invite count as invited. */
    protected final List<CallerLogItem> mNewlyInvitedCallers = new ArrayList<>();
    protected boolean mDataLoaded;

    /** Redraws the list when a row's invite animation ends. */
    protected final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            populate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private final LoadableItemListener<CallerLogs> mLogsListener = new LoadableItemListener<CallerLogs>() {
        @Override
        public void onItemLoaded(LoadableItemEvent<CallerLogs> event) {
            CallerLogs logs = event.getItem();
            if (logs.isLoaded() && logs.matchesOrder(CallerLogItem.Factory.CallersOrder.Frequency)) {
                onCallersLoaded(logs);
            }
        }
    };

    /** The number of invitable callers that were loaded. */
    protected void recordInvitableCount(int count) {
    }

    @Override
    protected void addListeners() {
        LoadableItemListenerManager.addListener(CallerLogs.class.getSimpleName(), mLogsListener);
    }

    @Override
    protected void removeListeners() {
        LoadableItemListenerManager.removeListener(CallerLogs.class.getSimpleName(), mLogsListener);
    }

    @Override
    protected void loadData() {
        CallerLogs logs = dm().getCallerLogs(CallerLogItem.Factory.CallersOrder.Frequency);
        if (logs.isLoaded()) onCallersLoaded(logs);
    }

    private void onCallersLoaded(CallerLogs logs) {
        mInvitableCallers.clear();
        mNewlyInvitedCallers.clear();
        for (CallerLogItem item : logs.getItems()) {
            if (item.logItem.phoneNumber != null && item.logItem.phoneNumber.length() > 0) {
                mInvitableCallers.add(item);
                mNewlyInvitedCallers.add(item);
            }
        }
        mDataLoaded = true;
        recordInvitableCount(mInvitableCallers.size());
        populate();
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {
    }

    @Override
    protected void attach() {
        super.attach();
    }

    @Override
    protected void populate() {
    }

    /** The number of the loaded caller with this id. */
    protected String getPhoneForScidId(String scidId) {
        for (CallerLogItem item : mInvitableCallers) {
            if (item.scidId.equals(scidId)) return item.logItem.phoneNumber;
        }
        return null;
    }

    /** The callers whose number had no invite yet. */
    protected List<CallerLogItem> getUninvitedCallers(List<CallerLogItem> callers) {
        List<CallerLogItem> result = new ArrayList<>();
        for (CallerLogItem item : callers) {
            String phone = dm().normalizedPhone(item.logItem.phoneNumber);
            if (!mInvitedCallers.containsKey(phone)) {
                result.add(item);
            }
        }
        return result;
    }
}
