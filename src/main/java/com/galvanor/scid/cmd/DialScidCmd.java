package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;

/** Calls a caller (by its scid id) at its number. */
public class DialScidCmd extends ScidCmd {
    private final String scidId;
    private ScidEntity entity;

    public DialScidCmd(String scidId) {
        this.scidId = scidId;
    }

    @Override
    protected void exec() throws Exception {
        entity = dm().getScidEntity(scidId, false);
        if (entity == null || entity.getPhoneNumber() == null) {
            throw new Exception("No number to dial for scid id " + scidId);
        }
    }

    @Override
    protected void onSuccess() {
        ui().makeCall(ScidApp.getInstance(), entity.getPhoneNumber(), scidId);
    }

    @Override
    protected void onFailure() {
        dm().logError(getErrorMessage(), getException());
    }
}
