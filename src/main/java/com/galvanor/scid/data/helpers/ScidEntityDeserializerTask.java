/*
 * Holds one row's raw values and turns them into a ScidEntity when run, either directly or as a
 * Callable on a pool. toEntity copies the plain fields and attaches the decoded contact, device
 * contact and listing. It then computes the resolved name, details and kind, plus the number flag
 * from the label.
 */
package com.galvanor.scid.data.helpers;

import com.galvanor.cid.utils.TwilioNumUtil;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ListingHelper;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.device.DeviceContact;

import java.util.concurrent.Callable;

public class ScidEntityDeserializerTask implements Callable<ScidEntity>{

    private DataManager dataManager;
    private String displayName;
    private String lookupId;
    private String phoneNumber;
    private String label;
    private long lastUpdated;
    private int callerType;
    private int spamScore;
    private int verified;
    private int category;
    private int rank;

    /**
     * Raw serialized bytes from the row; each may be null when its column was absent, and device
     * contact data is also null when the row had no lookup id.
     */
    private byte[] contactData;
    private byte[] deviceContactData;
    private byte[] listingData;

    /**
     * Lets the task run on an executor; it only delegates to toEntity.
     */
    @Override
    public ScidEntity call() {
        return toEntity();
    }

    public ScidEntityDeserializerTask(
            String displayName, String lookupId, String phoneNumber, String label,
            long lastUpdated, int callerType, int spamScore, int verified, int category, int rank,
            byte[] contactData, byte[] deviceContactData, byte[] listingData, DataManager dataManager) {
        this.displayName = displayName;
        this.lookupId = lookupId;
        this.phoneNumber = phoneNumber;
        this.label = label;
        this.lastUpdated = lastUpdated;
        this.callerType = callerType;
        this.spamScore = spamScore;
        this.verified = verified;
        this.category = category;
        this.rank = rank;

        this.contactData = contactData;
        this.deviceContactData = deviceContactData;
        this.listingData = listingData;

        this.dataManager = dataManager;
    }

    public ScidEntity toEntity() {
        ScidEntity n = new ScidEntity();

        n.displayName = displayName;
        n.lookupId = lookupId;
        n.setPhoneNumber(phoneNumber);
        n.label = label;
        n.lastUpdated = lastUpdated;
        n.callerType = callerType;
        n.spamScore = spamScore;
        // Only exactly 1 counts as verified; 0, 2 or -1 all give false.
        n.verified = verified == 1;
        n.category = category;
        n.rank = rank;

        // The three apply steps run before the resolve calls below, so those calls see the final
        // contact, device contact and listing.
        applyContact(n);
        applyDeviceContact(n);
        applyListing(n);

        n.resolvedName = n.resolveName();
        n.resolvedDetails = n.resolveDetails();
        n.resolvedKind = n.resolveKind();
        n.setTwilioNumber(TwilioNumUtil.isTwilioNumber(n.label));

        return n;
    }

    /**
     * A null blob leaves listing unchanged; unlike applyContact, an empty array is still decoded.
     */
    private void applyListing(ScidEntity n) {
        if(listingData != null) {
            n.listing = ListingHelper.fromBytes(listingData);
        }
    }

    /**
     * Skipped without a lookup id. A stored blob is decoded and attached only when decoding gives
     * non-null, with no fallback lookup. Without a blob, the contact is looked up through
     * dataManager by lookup id and attached even if that lookup returns null.
     */
    private void applyDeviceContact(ScidEntity n) {
        if(n.lookupId != null) {

            if(deviceContactData != null) {
                DeviceContact dc = DeviceContact.fromBytes(deviceContactData);
                if(dc != null) {
                    n.setDeviceContact(dc);
                }
            } else {
                n.setDeviceContact(dataManager.deviceContacts().findByLookupId(n.lookupId));
            }
        }
    }

    /**
     * Needs a non-empty blob; an empty array leaves contact unset.
     */
    private void applyContact(ScidEntity n) {
        if(contactData != null && contactData.length > 0) {
            n.contact = ContactHelper.fromBytes(contactData);
        }
    }
}
