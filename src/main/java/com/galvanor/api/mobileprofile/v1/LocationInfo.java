/*
 * Holds an optional location string and an optional nested SourceInfo, and fits them into Thrift's
 * generic struct contract. Presence is defined by nullness alone: a field is set exactly when it
 * is non-null, and equality, ordering, printing and serialization all follow from that. Reads and
 * writes dispatch through the schemes map, which the static block fills with the standard and
 * tuple factories. The same block builds the field metadata and registers it with Thrift.
 */
package com.galvanor.api.mobileprofile.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LocationInfo implements Serializable, Cloneable, TBase {

	static final TStruct structDesc = new TStruct("LocationInfo");

	/**
	 * Each descriptor pairs a wire name with its type code and field id. The standard scheme
	 * writes these as field headers, so changing an id changes what existing encoded data decodes
	 * to.
	 */
	static final TField locationFieldDesc = new TField("location",(byte) 11, (short) 1);
	static final TField sourceInfoFieldDesc = new TField("source_info",(byte) 12, (short) 2);

	/**
	 * Keyed by the scheme class a protocol reports from getScheme; read and write look up their
	 * factory here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	public String location; // optional
	public SourceInfo sourceInfo; // optional

	public static final Map<LocationInfo$_Fields, FieldMetaData> metaDataMap;

	@Override
	public int compareTo(Object other) {
		return compareValues((LocationInfo) other);
	}

	public String getLocation() {
		return this.location;
	}

	/**
	 * Returns true if field location is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetLocation() {
		return this.location != null;
	}

	/**
	 * Passing true does nothing, because presence comes from a non-null value; the schemes assign
	 * the field first and only then call this.
	 */
	public void setLocationIsSet(boolean value) {
		if (!value) {
			this.location = null;
		}
	}

	/**
	 * Returns true if field sourceInfo is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetSourceInfo() {
		return this.sourceInfo != null;
	}

	public void setSourceInfoIsSet(boolean value) {
		if (!value) {
			this.sourceInfo = null;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}

		if (that instanceof LocationInfo) {
			return deepEquals((LocationInfo) that);
		}
		return false;
	}

	public boolean deepEquals(LocationInfo _that) {
		if (_that == null)
			return false;

		// Two fields match when both are absent, or both are present with equal values. For
		// example, a null location on one side and a present one on the other returns false before
		// equals is ever called.
		boolean this_present_location = true && this.isSetLocation();
		boolean that_present_location = true && _that.isSetLocation();
		if (this_present_location || that_present_location) {
			if (!(this_present_location && that_present_location))
				return false;
			if (!this.location.equals(_that.location))
				return false;
		}

		boolean this_present_sourceInfo = true && this.isSetSourceInfo();
		boolean that_present_sourceInfo = true && _that.isSetSourceInfo();
		if (this_present_sourceInfo || that_present_sourceInfo) {
			if (!(this_present_sourceInfo && that_present_sourceInfo))
				return false;
			if (!this.sourceInfo.equals(_that.sourceInfo))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Differing classes are ordered by class name. Otherwise fields are compared in order: an
	 * unset field sorts before a set one, since Boolean false precedes true, and set values go
	 * through TBaseHelper.compareTo. For example, {location=null} sorts before {location="a"}.
	 */
	public int compareValues(LocationInfo other) {
		int lastComparison = 0;
		LocationInfo typedOther = (LocationInfo) other;

		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		lastComparison = Boolean.valueOf(isSetLocation()).compareTo(
				Boolean.valueOf(typedOther.isSetLocation()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetLocation()) {
			lastComparison = TBaseHelper.compareTo(this.location,
					typedOther.location);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean
				.valueOf(isSetSourceInfo()).compareTo(
						Boolean.valueOf(typedOther.isSetSourceInfo()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSourceInfo()) {
			lastComparison = TBaseHelper.compareTo(this.sourceInfo,
					typedOther.sourceInfo);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	// Reads this struct with the scheme registered for the protocol.
	@Override
	public void read(TProtocol iprot) throws TException {
		// A protocol whose scheme class was not registered gets null from the map, and this line
		// then throws NullPointerException.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// Writes this struct with the scheme registered for the protocol.
	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LocationInfo(");
		boolean first = true;

		// Unset fields are left out; first decides whether a separator is needed, so with both set
		// the output is LocationInfo(location:x, source_info:...).
		if (isSetLocation()) {
			sb.append("location:");
			if (this.location == null) {
				sb.append("null");
			} else {
				sb.append(this.location);
			}
			first = false;
		}
		if (isSetSourceInfo()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("source_info:");
			if (this.sourceInfo == null) {
				sb.append("null");
			} else {
				sb.append(this.sourceInfo);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() {
		if (this.sourceInfo != null) {
			this.sourceInfo.validate();
		}
	}

	static {
		schemes.put(StandardScheme.class,
				new LocationInfo$LocationInfoStandardSchemeFactory());
		schemes.put(TupleScheme.class, new LocationInfo$LocationInfoTupleSchemeFactory());
		// Both entries use requirement code 2, matching the optional fields, and record the value
		// type: a string for location and a SourceInfo struct for source_info.
		Map tmpMap = new EnumMap(
				LocationInfo$_Fields.class);
		tmpMap.put(LocationInfo$_Fields.LOCATION,
				new FieldMetaData(
						"location", (byte) 2,
						new FieldValueMetaData((byte) 11)));
		tmpMap.put(LocationInfo$_Fields.SOURCE_INFO,
				new FieldMetaData(
						"source_info", (byte) 2,
						new StructMetaData((byte) 12,
								SourceInfo.class)));
		metaDataMap = Collections
				.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(LocationInfo.class, metaDataMap);
	}

	private LocationInfo$_Fields[] optionalFields = {
		LocationInfo$_Fields.LOCATION,
		LocationInfo$_Fields.SOURCE_INFO };

  public LocationInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return LocationInfo$_Fields.LOCATION;

      case 2:
        return LocationInfo$_Fields.SOURCE_INFO;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException here, whereas getFieldValue and setFieldValue
   * switch on it directly and throw NullPointerException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((LocationInfo$_Fields) field) {

      case LOCATION:
        return isSetLocation();

      case SOURCE_INFO:
        return isSetSourceInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((LocationInfo$_Fields) field) {

      case LOCATION:
        return this.location;

      case SOURCE_INFO:
        return this.sourceInfo;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts without any check, so a value of the wrong type throws ClassCastException and leaves the
   * field unchanged; passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((LocationInfo$_Fields) field) {

      case LOCATION:
        this.location = (String) value;
        break;

      case SOURCE_INFO:
        this.sourceInfo = (SourceInfo) value;
        break;

    }
  }

  /**
   * The immutable string is shared, while SourceInfo is copied through its own deepCopy, so
   * changing the copy's nested struct leaves this instance untouched.
   */
  public LocationInfo deepCopy() {
    LocationInfo copy = new LocationInfo();

    copy.location = this.location;
    if (this.sourceInfo != null) {
      copy.sourceInfo = (SourceInfo) this.sourceInfo.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.location = null;
    this.sourceInfo = null;

  }
}
