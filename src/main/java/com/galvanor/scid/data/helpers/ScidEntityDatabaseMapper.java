/*
 * Reads one cursor row into a ScidEntityDeserializerTask so that decoding can run later, without
 * the cursor. Each value is fetched only when the column mapping gives a column index other than
 * -1. Otherwise strings and blobs stay null and numbers stay 0. The DataManager passed in goes to
 * every task this creates.
 */
package com.galvanor.scid.data.helpers;

import android.database.Cursor;

import com.google.common.base.Strings;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidDbConstants;
import com.galvanor.scid.data.ScidEntity.Factory.ColumnMapping;

public class ScidEntityDatabaseMapper implements ScidDbConstants{

    /**
     * Handed to each task, which uses it to look up a device contact when the row supplied no
     * device contact blob.
     */
    private DataManager dataManager;

    public ScidEntityDatabaseMapper(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Reads the cursor's current row without moving it, so the caller positions the cursor and can
     * reuse one mapping for every row.
     */
    public ScidEntityDeserializerTask createDeserializerTask(Cursor c, ScidEntity.Factory.ColumnMapping cols) {
        byte[] contactData = null;
        byte[] deviceContactData = null;
        byte[] listingData = null;

        String displayName = null;
        String lookupId = null;
        String phoneNumber = null;
        String label = null;
        // Columns the mapping omits give 0; for verified, 0 later becomes false in the task.
        long lastUpdated = 0;
        int callerType = 0;
        int spamScore = 0;
        int verified = 0;
        int category = 0;
        int rank = 0;

        if(cols.displayNameColumn() != -1)
            displayName = c.getString(cols.displayNameColumn());
        if(cols.lookupIdColumn() != -1)
            lookupId = c.getString(cols.lookupIdColumn());
        if(cols.phoneNumberColumn() != -1)
            phoneNumber = c.getString(cols.phoneNumberColumn());
        if(cols.labelColumn() != -1)
            label = c.getString(cols.labelColumn());
        if(cols.lastUpdatedColumn() != -1)
            lastUpdated = c.getLong(cols.lastUpdatedColumn());
        if(cols.callerTypeColumn() != -1)
            callerType = c.getInt(cols.callerTypeColumn());
        if(cols.spamScoreColumn() != -1)
            spamScore = c.getInt(cols.spamScoreColumn());
        if(cols.verifiedColumn() != -1)
            verified = c.getInt(cols.verifiedColumn());
        if(cols.categoryColumn() != -1)
            category = c.getInt(cols.categoryColumn());
        if(cols.rankColumn() != -1)
            rank = c.getInt(cols.rankColumn());

        // Blobs are copied out of the row now, so the task needs no access to the cursor.
        if(cols.contactDataColumn() != -1)
            contactData = c.getBlob(cols.contactDataColumn());

        // Device contact data is only read when a lookup id is present
        if(!Strings.isNullOrEmpty(lookupId))
            if(cols.deviceContactDataColumn() != -1)
                deviceContactData = c.getBlob(cols.deviceContactDataColumn());

        if(cols.listingDataColumn() != -1)
            listingData = c.getBlob(cols.listingDataColumn());

        return new ScidEntityDeserializerTask(displayName, lookupId, phoneNumber, label, lastUpdated, callerType, spamScore, verified, category, rank, contactData, deviceContactData, listingData, dataManager);
    }
}
