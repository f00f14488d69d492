package com.galvanor.scid.cmd;

import android.content.Intent;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.widget.ContactScidActivity;

/** Opens the widget's contact screen (call, text, calling card) for a caller by its scid id. */
public class ShowContactScidCmd extends ScidCmd {
    private final String scidId;
    private ScidEntity entity;

    public ShowContactScidCmd(String scidId) {
        this.scidId = scidId;
    }

    @Override
    protected void exec() throws Exception {
        entity = dm().getScidEntity(scidId, false);
        if (entity == null) {
            throw new Exception("No caller for scid id " + scidId);
        }
    }

    @Override
    protected void onSuccess() {
        ScidApp app = ScidApp.getInstance();
        Intent intent = new Intent(app, ContactScidActivity.class);
        intent.putExtra("scid_entity", entity);
        intent.putExtra("phone", entity.getPhoneNumber());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    @Override
    protected void onFailure() {
        dm().logError(getErrorMessage(), getException());
    }
}
