package com.galvanor.service.v2.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONObject;

/**
 * A named place from the service, parcelable and insertable into the local location table.
 */
public class WPLocation extends WPDataObject implements Parcelable
{
	/**
	 *  Optional business key, only available if this Location belongs to a business.
	 */
	public String businessKey = null;
	
	/**
	 *  This id is a unique ID valid only within the services. It can be
    *  sent to the service during app launch to get "Where Am I?" style content.
	 */
	public String id = null;
	
	/**
	 *  The human-readable name of the location.
	 */
	public String name = null;
	
	/**
	 *  City of this location
	 */
	public String city = null;
	
	/**
	 *  State of this location
	 */
	public String state = null;
	
	/**
	 *  Zip code of this location
	 */
	public String zip = null;
	
	/**
	 *  Country of this location
	 */
	public String country = null;
	
	/**
	 *  The two-character locale id.
	 */
	public String locale = null;
	
	/**
	 *  GeoLocation data about this Location
	 */
	public WPGeoLocation geoLocation = null;
	
	/**
	 * The type of this location, if it is a particular area or city.
	 */
	public WPLocation$LocationType locationType = null;	
	
    public WPLocation()
    {
    	super();
    }
    
    /**
     * Fields are read in the same order writeToParcel writes them. Any change must be made in both
     * methods together.
     */
    public WPLocation(Parcel in)
    {
    	super();
    	
    	businessKey = in.readString();
    	id = in.readString();
    	name = in.readString();
    	city = in.readString();
    	state = in.readString();
    	zip = in.readString();
    	country = in.readString();
    	locale = in.readString();
    	// The nested class loader is needed so the parcel can rebuild a WPGeoLocation. A null
    	// geoLocation written by writeParcelable comes back as null.
    	geoLocation = in.readParcelable(WPGeoLocation.class.getClassLoader());
    	// An ordinal outside the enum maps to UNKNOWN rather than throwing.
    	locationType = WPLocation$LocationType.fromOrdinal(in.readInt());
    }
    
    /**
     * businessKey and locationType are never set from JSON and keep whatever they held.
     */
    public final void fromJson(JSONObject json)
    {
		if (json != null)
		{
			// optString gives "" for a missing key, so these fields end up empty rather than null
			// after parsing.
			id = json.optString("id");
			name = json.optString("name");
			city = json.optString("city");
			state = json.optString("state");
			zip = json.optString("zip");
			country = json.optString("country");
			locale = json.optString("locale");
			
			JSONObject geoLoc = json.optJSONObject("geo_location");
			// Without a "geo_location" object, any existing geoLocation is kept unchanged.
			if (geoLoc != null)
			{
				geoLocation = new WPGeoLocation();
				geoLocation.fromJson(geoLoc);
			}
		}
    }
    
	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append("id: " + id + "\n");
		ret.append("name: " + name + "\n");
		ret.append("city: " + city + "\n");
		ret.append("state: " + state + "\n");
		ret.append("zip: " + zip + "\n");
		ret.append("country: " + country + "\n");
		ret.append("locale: " + locale + "\n");
		
		ret.append("--- geo_location ---\n");
		if (geoLocation != null)
			ret.append(geoLocation.toString());
		else
			ret.append("no geo_location data\n");
		
		ret.append("location_type: " + locationType + "\n");
		
		return ret.toString();
	}
	
    /**
     * Insert the WPLocation object in the provided batch of database operations.
     * 
     */
    @Override
	public final void writeTo(WPProviderOperationsBatch batch)
    {
    	// Stores only the columns chosen by WPLocation$Provider.toContentValues, not every field.
    	insert(WPLocation$Provider.contentUri, WPLocation$Provider.toContentValues(this), batch);
    }

	///////////////////////////////////////////////////////////
	////////////// Parcel Implementation //////////////////////
	///////////////////////////////////////////////////////////
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(businessKey);
		out.writeString(id);
		out.writeString(name);
		out.writeString(city);
		out.writeString(state);
		out.writeString(zip);
		out.writeString(country);
		out.writeString(locale);
		out.writeParcelable(geoLocation, flags);
		// The stored value is the enum ordinal. Reordering or inserting constants in
		// WPLocation$LocationType changes how old parcels decode.
		out.writeInt(locationType != null ? locationType.ordinal() : WPLocation$LocationType.UNKNOWN.ordinal());
	}
	
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public WPLocation createFromParcel(Parcel in)
		{
			return new WPLocation(in);
		}
		
		public WPLocation[] newArray(int size)
		{
			return new WPLocation[size];
		}
	};
}
