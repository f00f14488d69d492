/*
 * Loads caller-log items through the parent command with the given order and limit, then asks for
 * phone info on the loaded logs once the load succeeds.
 */
package com.galvanor.cid.cmd;

import com.galvanor.cid.data.callplus.CallPlusPhoneInfo;
import com.galvanor.scid.cmd.msglog.LoadCallersLogCmd;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogs;

public class LoadNonCidFrequents extends LoadCallersLogCmd {
    public LoadNonCidFrequents(CallerLogs items, CallerLogItem.Factory.CallersOrder orderBy, int limit) {
        super(items, orderBy, limit);
    }

    @Override
    protected void onSuccess() throws Exception {
        // mCallerLogItems is the parent's field, so this request only sees logs after the parent's
        // load has finished.
        CallPlusPhoneInfo.Commands.requestInfosForCallerLogs(mCallerLogItems);
    }
}
