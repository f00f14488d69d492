/*
 * Holds a coordinate pair with an optional label and a 12-character geohash derived from the pair.
 * The coordinate constructor, the Parcel constructor and fromJson each recompute the geohash after
 * setting coordinates. The geohash therefore stays in step only when coordinates change through
 * those paths; assigning the public fields directly leaves it stale. Parcels carry latitude,
 * longitude and label in that order, and the geohash is rebuilt when the parcel is read.
 */
package com.galvanor.service.v2.data;

import android.os.Parcel;
import android.os.Parcelable;

import ch.hsr.geohash.GeoHash;

import org.json.JSONObject;

public class WPGeoLocation extends WPDataObject implements Parcelable
{
	/**
	 *  Latitude
	 */
	public double latitude = 0.0;
	
	/**
	 *  Longitude
	 */
	public double longitude = 0.0;
	
	/**
	 *  Label or name for the LatLng
	 */
	public String label;

    public GeoHash geoHash = null;

	/**
	 * Leaves geoHash null until fromJson runs.
	 */
	public WPGeoLocation()
	{
		super();
	}
	
	/**
	 * Custom constructor
	 * 
	 * @param latitude
	 * @param longitude
	 */
	public WPGeoLocation(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
        updateGeoHash();
	}
	
	/**
	 * Parcel constructor
	 * 
	 * @param in
	 */
	public WPGeoLocation(Parcel in)
	{
		super();
		
		latitude = in.readDouble();
		longitude = in.readDouble();
		label = in.readString();
        updateGeoHash();
	}

    private void updateGeoHash() {
        geoHash = GeoHash.withCharacterPrecision(latitude, longitude, 12);
    }
	
    public final void fromJson(JSONObject json)
    {
		if (json != null)
		{
			// optDouble yields NaN for a missing or non-numeric key. The label is left unchanged.
			latitude = json.optDouble("latitude");
			longitude = json.optDouble("longitude");
            updateGeoHash();
		}
    }
    
	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append("latitude: " + latitude + "\n");
		ret.append("longitude: " + longitude + "\n");
        ret.append("geo_hash: " + (geoHash != null ? geoHash.toString() : "") + "\n");
		
		return ret.toString();
	}

	///////////////////////////////////////////////////////////
	////////////// Parcel Implementation //////////////////////
	///////////////////////////////////////////////////////////
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * The write order must match the read order in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeString(label);
	}
	
	/**
	 * Raw Creator whose methods rebuild locations through the Parcel constructor.
	 */
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public WPGeoLocation createFromParcel(Parcel in)
		{
			return new WPGeoLocation(in);
		}
		
		public WPGeoLocation[] newArray(int size)
		{
			return new WPGeoLocation[size];
		}
	};
}
