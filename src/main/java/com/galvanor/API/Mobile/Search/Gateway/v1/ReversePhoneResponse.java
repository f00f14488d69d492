/*
 * Holds a reverse-phone result as two optional lists, listings and errors, and lets Apache Thrift
 * serialize, compare, copy and inspect it field by field. A list counts as set exactly when it is
 * non-null, and equality, ordering, toString and both schemes all rely on that test. read and
 * write do no wire work themselves. They look up a scheme factory in a static map keyed by the
 * protocol's scheme class, and the standard or tuple scheme classes do the encoding.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.Listing;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ReversePhoneResponse implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("ReversePhoneResponse");
  /**
   * Type 15 is Thrift's list type, and ids 1 and 2 must match ReversePhoneResponseFields,
   * fieldForId and the case labels in the standard scheme's reader.
   */
  static final TField LISTINGS_FIELD_DESC = new TField("listings", (byte)15, (short)1);
  static final TField ERRORS_FIELD_DESC = new TField("errors", (byte)15, (short)2);
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  public static final Map<ReversePhoneResponseFields, FieldMetaData> metaDataMap;
  public List<Listing> listings;
  public List<Error> errors;
  private ReversePhoneResponseFields[] optionals = { ReversePhoneResponseFields.LISTINGS, ReversePhoneResponseFields.ERRORS };

  @Override
  public int compareTo(Object that) {
    return compareTo((ReversePhoneResponse)that);
  }

  public void validate()
  {
  }

  public boolean hasListings()
  {
    return this.listings != null;
  }

  /**
   * Passing true changes nothing, because being set is the same as being non-null, while passing
   * false drops the list.
   */
  public void setListingsIsSet(boolean value)
  {
    if (!value)
      this.listings = null;
  }

  public boolean hasErrors()
  {
    return this.errors != null;
  }

  public void setErrorsIsSet(boolean value)
  {
    if (!value)
      this.errors = null;
  }

  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof ReversePhoneResponse)))
      return false;
    return isEqualTo((ReversePhoneResponse)that);
  }

  public boolean isEqualTo(ReversePhoneResponse that) {
    if (that == null) {
      return false;
    }
    // A field missing on both sides counts as equal, but missing on one side only makes the
    // objects unequal; an empty list is present, so it differs from null.
    boolean this_present_listings = hasListings();
    boolean that_present_listings = that.hasListings();
    if ((this_present_listings) || (that_present_listings)) {
      if (!this_present_listings) {
        return false;
      }if (!that_present_listings) {
        return false;
      }if (!this.listings.equals(that.listings)) {
        return false;
      }
    }
    boolean this_present_errors = hasErrors();
    boolean that_present_errors = that.hasErrors();
    if ((this_present_errors) || (that_present_errors)) {
      if (!this_present_errors) {
        return false;
      }if (!that_present_errors) {
        return false;
      }if (!this.errors.equals(that.errors)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Compares listings first, then errors, and for each an unset field sorts before a set one
   * because Boolean false compares below true; e.g. this without listings against one with
   * listings gives -1 before any list contents are examined.
   */
  public int compareTo(ReversePhoneResponse typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(hasListings()).compareTo(Boolean.valueOf(typedOther.hasListings()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasListings()) {
      lastComparison = TBaseHelper.compareTo(this.listings, typedOther.listings);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasErrors()).compareTo(Boolean.valueOf(typedOther.hasErrors()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasErrors()) {
      lastComparison = TBaseHelper.compareTo(this.errors, typedOther.errors);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct using the scheme that matches the protocol.
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    // Only StandardScheme and TupleScheme are registered in the static block, so the protocol's
    // getScheme must return one of those two classes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct using the scheme that matches the protocol.
  @Override
  public void write(TProtocol oprot)
    throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("ReversePhoneResponse(");
    // first tracks whether a field has been printed, so the separator only goes between fields;
    // with just errors set the output is ReversePhoneResponse(errors:[...]).
    boolean first = true;

    if (hasListings()) {
      sb.append("listings:");
      if (this.listings == null)
        sb.append("null");
      else {
        sb.append(this.listings);
      }
      first = false;
    }
    if (hasErrors()) {
      if (!first) sb.append(", ");
      sb.append("errors:");
      if (this.errors == null)
        sb.append("null");
      else {
        sb.append(this.errors);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  static
  {
    schemes.put(StandardScheme.class, new ReversePhoneResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ReversePhoneResponseTupleSchemeFactory());
    Map tmpMap = new EnumMap(ReversePhoneResponseFields.class);
    // Requirement type 2 marks the field optional, and the nested metadata describes a list (15)
    // of structs (12) of Listing.
    tmpMap.put(ReversePhoneResponseFields.LISTINGS, new FieldMetaData("listings", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, Listing.class))));

    tmpMap.put(ReversePhoneResponseFields.ERRORS, new FieldMetaData("errors", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, Error.class))));

    // The unmodifiable wrapper keeps the public metaDataMap read-only, and the registration lets
    // Thrift's metadata lookup find it by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ReversePhoneResponse.class, metaDataMap);
  }

  /**
   * Maps a wire id to its field constant, and any id other than 1 or 2 yields null rather than an
   * exception.
   */
  public ReversePhoneResponseFields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return ReversePhoneResponseFields.LISTINGS;

      case 2:
        return ReversePhoneResponseFields.ERRORS;

      default:
        return null;
    }
  }

  /**
   * Null is rejected up front with IllegalArgumentException, and the cast means a field constant
   * from another struct's enum throws ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((ReversePhoneResponseFields) field) {

      case LISTINGS:
        return this.listings != null;

      case ERRORS:
        return this.errors != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((ReversePhoneResponseFields) field) {

      case LISTINGS:
        return this.listings;

      case ERRORS:
        return this.errors;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast without checking element types, and passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((ReversePhoneResponseFields) field) {

      case LISTINGS:
        this.listings = (List<Listing>) value;
        break;

      case ERRORS:
        this.errors = (List<Error>) value;
        break;

    }
  }

  /**
   * Each list is rebuilt as a new ArrayList with every element deep-copied, so the copy shares no
   * list or element with this object; a null list stays null, and an empty list stays empty but
   * set.
   */
  public ReversePhoneResponse deepCopy() {
    ReversePhoneResponse copy = new ReversePhoneResponse();

    if (this.listings != null) {
      copy.listings = new java.util.ArrayList<Listing>();
      for (Listing element : this.listings) {
        copy.listings.add(element.deepCopy());
      }
    }

    if (this.errors != null) {
      copy.errors = new java.util.ArrayList<Error>();
      for (Error element : this.errors) {
        copy.errors.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * Nulling both lists unsets both fields, so hasListings and hasErrors return false afterwards.
   */
  public void clear() {

    this.listings = null;

    this.errors = null;

  }
}
