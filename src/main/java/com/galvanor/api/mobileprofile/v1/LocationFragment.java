/*
 * LocationFragment carries one required list of LocationInfo through Thrift. read and write look
 * up a scheme factory by the class the protocol's getScheme returns. The standard scheme sends the
 * list as field 1 of type 15 and runs validate before writing and after reading. The tuple scheme
 * sends only a count and the elements. The list counts as present whenever it is non-null, and
 * isEqualTo, compareToTyped and deepCopy follow that rule, while setLocations(false) and clear
 * both null it.
 */
package com.galvanor.api.mobileprofile.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Struct whose single list field is required. validate rejects a null list, but an empty list
 * passes.
 */
public class LocationFragment implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("LocationFragment");

    /**
     * Type 15 and id 1 must match the type check and case label in the standard reader and the
     * LOCATIONS constant in LocationFragment$_Fields.
     */
    static final TField locationsFieldDesc = new TField("locations", (byte) 15, (short)1);

    /**
     * Only the standard and tuple scheme classes are keys, so a protocol reporting any other
     * scheme class gets null from get and read or write throws NullPointerException.
     */
    private static final Map<java.lang.Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<java.lang.Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new LocationFragment$LocationFragmentStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LocationFragment$LocationFragmentTupleSchemeFactory());
    }

    public List<LocationInfo> locations;

    public static final Map<LocationFragment$_Fields, FieldMetaData> metaDataMap;
    static {
        Map<LocationFragment$_Fields, FieldMetaData> tmpMap = new EnumMap<LocationFragment$_Fields, FieldMetaData>(LocationFragment$_Fields.class);
        // Requirement level 1 marks the field required, where JobInfo's optional fields use 2. The
        // nested StructMetaData with type 12 and LocationInfo.class describes each element of the
        // list.
        tmpMap.put(LocationFragment$_Fields.LOCATIONS, new FieldMetaData("locations", (byte) 1,
                new ListMetaData((byte) 15,
                new StructMetaData((byte) 12, LocationInfo.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(LocationFragment.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for any argument that is not a LocationFragment.
        return compareToTyped((LocationFragment)other);
    }

    public List<LocationInfo> getLocations() {
        // The stored list itself is returned, not a copy, so changes made through it change this
        // struct.
        return this.locations;
    }

    public boolean isSetLocations() {
        return locations != null;
    }

    /**
     * Only false has an effect, and it clears the list. true leaves the list as it is.
     */
    public void setLocations(boolean set) {
        if (!set)
            this.locations = null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof LocationFragment))
        return false;

        return isEqualTo((LocationFragment)that);
    }

    /**
     * List.equals compares elements in order, so the same locations in a different order are
     * unequal.
     */
    public boolean isEqualTo(LocationFragment that) {
        if (that == null) {
            return false;
        }

        boolean this_present_locations = this.isSetLocations();
        boolean that_present_locations = that.isSetLocations();
        if (this_present_locations || that_present_locations) {
            if (this_present_locations && that_present_locations) {
                if (!this.locations.equals(that.locations)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Equal instances always get the same hash, so this stays consistent with equals.
        return 0;
    }

    /**
     * Presence is compared first, then the lists themselves.
     */
    public int compareToTyped(LocationFragment other) {
        int lastComparison = 0;

        // Objects of different runtime classes, such as a subclass against this class, are ordered
        // by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isSetLocations()).compareTo(other.isSetLocations());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLocations()) {
            lastComparison = TBaseHelper.compareTo(this.locations, other.locations);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // reads this struct
    @Override
    public void read(TProtocol iprot) throws TException {
        // A new scheme object is made for each call, so no read state survives between calls.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // writes this struct
    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unlike JobInfo, locations is always printed, as "null" when absent.
        StringBuilder sb = new StringBuilder("LocationFragment(");

        sb.append("locations:");
        if (this.locations == null) {
            sb.append("null");
        } else {
            sb.append(this.locations);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme calls this after reading and before writing. The message includes
     * toString, which shows "locations:null".
     */
    public void validate() throws TProtocolException {
        // check for required fields
        if (locations == null) {
            throw new TProtocolException("Required field 'locations' was not present! Struct: " + toString());
        }
    }

  public LocationFragment$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return LocationFragment$_Fields.LOCATIONS;

      default:
        // Ids other than 1 give null rather than an exception, so callers must check the result.
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field fails here with IllegalArgumentException before the cast and switch are
    // reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((LocationFragment$_Fields) field) {

      case LOCATIONS:
        return isSetLocations();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // Unlike isSet, there is no null check, so a null field makes the enum switch throw
    // NullPointerException.
    switch ((LocationFragment$_Fields) field) {

      case LOCATIONS:
        return this.locations;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((LocationFragment$_Fields) field) {

      case LOCATIONS:
        // The cast to List is unchecked, so a list holding other element types is stored as is. A
        // null value leaves the field unset.
        this.locations = (List<LocationInfo>) value;
        break;

    }
  }

  public LocationFragment deepCopy() {
    LocationFragment copy = new LocationFragment();

    // A null list stays null in the copy, so the copy is unset exactly when the source is.
    if (this.locations != null) {
      // The copy is always a new ArrayList, whatever List type the source used. Each element is
      // deep-copied in order, so a source list of two elements gives a new list of two separate
      // LocationInfo copies.
      copy.locations = new java.util.ArrayList<LocationInfo>();
      for (LocationInfo element : this.locations) {
        copy.locations.add(element.deepCopy());
      }
    }

    return copy;
  }

  public void clear() {

    // After clear the struct is unset, so validate and the standard write throw until a list is
    // assigned again.
    this.locations = null;

  }
}
