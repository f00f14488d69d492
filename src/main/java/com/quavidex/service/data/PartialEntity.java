/*
 * Holds a partly known entity (display name, phone numbers, addresses and email strings) and
 * converts it to and from JSON. Each list is optional, and phones and addresses parse through
 * their own fromJson. toJson writes only non-null fields, and equals compares the same four
 * fields. Parceling starts in EntityBase's constructor with the parcel.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartialEntity extends EntityBase {

	public String displayName;
	public List<ParsedPhoneNumber> phones;
	public List<Address> addresses;
	/**
	 * Each list stays null when its key is absent, and toJson treats that differently from an
	 * empty list: null leaves the key out, while empty writes [].
	 */
	public List<String> emails;

	public PartialEntity() {
		super();
	}
	
    /**
     * Returns null on a JSON parse failure rather than throwing.
     */
    public static final Parcelable.Creator<PartialEntity> CREATOR = new Parcelable.Creator<PartialEntity>() {

        @Override
        public PartialEntity createFromParcel(Parcel in) {
            PartialEntity result = null;
            try
            {
                result = new PartialEntity(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public PartialEntity[] newArray(int size) {
            return new PartialEntity[size];
        }
    };

    public PartialEntity(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// optString without a fallback returns a non-null value even when the key is missing,
			// so after parsing a non-null json displayName is never null, unlike
			// ParsedPhoneNumber's national.
			displayName = json.optString("display_name");
			
			JSONArray jphones = json.optJSONArray("phones");
			if (jphones != null) {
				phones = new ArrayList<ParsedPhoneNumber>(jphones.length());
				for (int i = 0; i < jphones.length(); i++) {
					ParsedPhoneNumber phone = new ParsedPhoneNumber();
					// An element that is not an object throws JSONException and stops the parse
					// partway, leaving the later lists unset.
					phone.fromJson(jphones.getJSONObject(i));
					phones.add(phone);
				}
			}
			
			JSONArray jaddresses = json.optJSONArray("addresses");
			if (jaddresses != null) {
				addresses = new ArrayList<Address>(jaddresses.length());
				for (int i = 0; i < jaddresses.length(); i++) {
					Address address = new Address();
					address.fromJson(jaddresses.getJSONObject(i));
					addresses.add(address);
				}
			}
			
			JSONArray jemails = json.optJSONArray("emails");
			if (jemails != null) {
				emails = new ArrayList<String>(jemails.length());
				for (int i = 0; i < jemails.length(); i++) {
					// Each index adds one entry, so emails keeps the array's length.
					emails.add(jemails.optString(i, null));
				}
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		if (displayName != null) {
			result.put("display_name", displayName);
		}
		if (phones != null) {
			JSONArray jphones = new JSONArray();
			for (ParsedPhoneNumber contact : phones) {
				jphones.put(contact.toJson());
			}
			result.put("phones", jphones);
		}
		if (addresses != null) {
			JSONArray jaddresses = new JSONArray();
			for (Address address : addresses) {
				jaddresses.put(address.toJson());
			}
			result.put("addresses", jaddresses);
		}
		if (emails != null) {
			JSONArray jemails = new JSONArray();
			for (String email : emails) {
				jemails.put(email);
			}
			result.put("emails", jemails);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PartialEntity)) {
			return false;
		}
		PartialEntity that = (PartialEntity) other;
		// Lists compare in order, element by element, and an absent list equals only another
		// absent list.
		return (TextUtils.equals(displayName, that.displayName)
				&& objectsEqual(phones, that.phones)
				&& objectsEqual(addresses, that.addresses)
				&& objectsEqual(emails, that.emails));
	}
}
