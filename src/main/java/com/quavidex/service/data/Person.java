/*
 * Holds a person record (structured name, phone numbers, addresses, photo strings and work
 * entries) and converts it to and from JSON, passing the name, phones, addresses and work entries
 * to their own fromJson and toJson. Every field is optional: fromJson sets only the fields whose
 * keys are present, and toJson writes only non-null fields. Parceling starts in EntityBase's
 * constructor with the parcel, and equals compares all five fields.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Person extends EntityBase {

	public PersonName personName;
	public List<ParsedPhoneNumber> phones;
	public List<Address> addresses;
	public List<String> photos;
	public List<WorkInfo> workInfos;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
	 * person and in its JSON, while addresses, photos and workInfos stay null.
	 */
	public Person(PersonName personName, List<ParsedPhoneNumber> phones) {
		super();
		this.personName = personName;
		this.phones = phones;
	}
	
	public Person() {
		super();
	}
	
    /**
     * Yields null when the parceled JSON fails to parse.
     */
    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {

        @Override
        public Person createFromParcel(Parcel in) {
            Person result = null;
            try
            {
                result = new Person(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    public Person(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null json leaves all fields as they were, and a later call with fewer keys also keeps
		// fields set by an earlier one.
		if (json != null) {
			// A person_name value that is not an object is ignored rather than rejected.
			JSONObject jperson = json.optJSONObject("person_name");
			if (jperson != null) {
				personName = new PersonName();
				personName.fromJson(jperson);
			}
			
			JSONArray jphones = json.optJSONArray("phones");
			if (jphones != null) {
				// The list is assigned before the loop, so an element that is not an object throws
				// and leaves phones partly filled.
				phones = new ArrayList<ParsedPhoneNumber>(jphones.length());
				for (int i = 0; i < jphones.length(); i++) {
					ParsedPhoneNumber phone = new ParsedPhoneNumber();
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
			
			JSONArray jphotos = json.optJSONArray("photos");
			if (jphotos != null) {
				photos = new ArrayList<String>(jphotos.length());
				for (int i = 0; i < jphotos.length(); i++) {
					// Each index adds one entry, so photos matches the array length.
					photos.add(jphotos.optString(i, null));
				}
			}
			
			JSONArray jworkInfos = json.optJSONArray("work_infos");
			if (jworkInfos != null) {
				workInfos = new ArrayList<WorkInfo>(jworkInfos.length());
				// Work entries parse in array order, and equals later compares them in that same
				// order.
				for (int i = 0; i < jworkInfos.length(); i++) {
					WorkInfo workInfo = new WorkInfo();
					workInfo.fromJson(jworkInfos.getJSONObject(i));
					workInfos.add(workInfo);
				}
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		if (personName != null) {
			result.put("person_name", personName.toJson());
		}
		if (phones != null) {
			JSONArray jphones = new JSONArray();
			// Phones keep their list order in the output array, so a round trip through JSON keeps
			// the order.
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
		if (photos != null) {
			JSONArray jphotos = new JSONArray();
			for (String photo : photos) {
				jphotos.put(photo);
			}
			result.put("photos", jphotos);
		}
		if (workInfos != null) {
			JSONArray jworkInfos = new JSONArray();
			for (WorkInfo workInfo : workInfos) {
				jworkInfos.put(workInfo.toJson());
			}
			result.put("work_infos", jworkInfos);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Person)) {
			return false;
		}
		Person that = (Person) other;
		// objectsEqual makes two null fields equal, but a null list and an empty list are unequal.
		return (objectsEqual(personName, that.personName)
				&& objectsEqual(phones, that.phones)
				&& objectsEqual(addresses, that.addresses)
				&& objectsEqual(photos, that.photos)
				&& objectsEqual(workInfos, that.workInfos));
	}
}
