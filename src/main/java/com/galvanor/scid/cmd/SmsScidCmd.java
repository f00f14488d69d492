package com.galvanor.scid.cmd;

import com.galvanor.scid.data.ScidEntity;

/** Opens the messages app on a caller's (by its scid id) number. */
public class SmsScidCmd extends ScidCmd {
    private final String scidId;
    private ScidEntity entity;

    public SmsScidCmd(String scidId) {
        this.scidId = scidId;
    }

    @Override
    protected void exec() throws Exception {
        entity = dm().getScidEntity(scidId, false);
        if (entity == null || entity.getPhoneNumber() == null) {
            throw new Exception("No number to text for scid id " + scidId);
        }
    }

    @Override
    protected void onSuccess() {
        ui().textNumber(entity.getPhoneNumber());
    }

    @Override
    protected void onFailure() {
        dm().logError(getErrorMessage(), getException());
    }
}
