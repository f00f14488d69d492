package com.galvanor.cid.data.callplus;

import android.telephony.PhoneNumberUtils;

import com.galvanor.cid.data.loadable.LoadableList;
import com.galvanor.cid.events.CidEvents;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.msglog.CallerLogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * What is known of a caller's phone for the invites: whether it can take an SMS, whether its owner
 * already has caller ID, and whether an invite to it was sent.
 */
public class CallPlusPhoneInfo {
    public final CallerLogItem callerLogItem;
    private final String mPhone;
    private final boolean mCanSms;

    public CallPlusPhoneInfo(CallerLogItem item) {
        callerLogItem = item;
        mPhone = ScidApp.getInstance().dm().normalizedPhone(item.logItem.phoneNumber);
        mCanSms = mPhone != null && PhoneNumberUtils.isGlobalPhoneNumber(mPhone);
    }

    public String phoneNumber() {
        return mPhone;
    }

    public boolean canSms() {
        return mCanSms;
    }

    /** Whether the number's owner has caller ID; no member directory answers here, so none is known to. */
    public boolean hasCid() {
        return false;
    }

    /** The numbers an invite was sent to. */
    public static Set<String> getInvitedPhones() {
        return ScidApp.getInstance().userPrefs().getInvitedPhones();
    }

    /** Whether an unlock invite was sent to this number. */
    public static boolean hasPhoneBeenNewlyInvited(String phone) {
        return ScidApp.getInstance().userPrefs().getUnlockInvitedPhones().contains(phone);
    }

    public static class Commands {
        /** Looks up the callers' phones; callPlusPhoneInfosLoadedFromServer carries the result. */
        public static void requestInfosForCallerLogs(final List<CallerLogItem> items) {
            final LoadableList<CallPlusPhoneInfo> infos = new LoadableList<>();
            ScidApp.getInstance().cm().execute(new ScidCmd() {
                @Override
                protected void exec() {
                    for (CallerLogItem item : items == null ? new ArrayList<CallerLogItem>() : items) {
                        infos.items().add(new CallPlusPhoneInfo(item));
                    }
                }

                @Override
                protected void onSuccess() {
                    infos.markLoaded();
                    CidEvents.callPlusPhoneInfosLoadedFromServer.fire(infos);
                }
            });
        }
    }
}
