package com.quavidex.service.data;

import android.os.Parcel;

import org.json.JSONException;

/**
 * Who a caller ID names: a Person, a Business or a PartialEntity.
 */
public abstract class EntityBase extends HiyaData {

    public EntityBase() {
        super();
    }

    public EntityBase(Parcel in) throws JSONException {
        super(in);
    }
}
