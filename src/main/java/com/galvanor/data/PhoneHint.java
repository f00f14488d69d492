/*
 * Represents a Thrift union that holds at most one hint value at a time, chosen from eleven
 * fields: ten strings and one LatLong struct. The base TUnion keeps the chosen field in setField_
 * and its value in value_, and this class supplies the per-field parts it calls back into: field
 * descriptors, the type check for a stored value, and the read and write of a value under both the
 * standard and the tuple protocol schemes. Loading the class registers its field metadata
 * globally, and PhoneHint$_Fields translates wire ids to constants in both directions.
 */
package com.galvanor.data;

import com.galvanor.coredata.basic.LatLong;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;

public class PhoneHint extends org.apache.thrift.TUnion {
  /**
   * Struct descriptor naming the union on the wire; getStructDesc returns it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PhoneHint");
  /**
   * Each descriptor pairs a field name, a wire type and an id. The standard reader compares an
   * incoming field's type against the type given here to decide whether to decode the value or
   * skip it, so these types must match what writers emit.
   */
  private static final TField CARRIER_COUNTRY_FIELD_DESC = new TField("carrierCountry", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final TField CONTACT_COUNTRY_FIELD_DESC = new TField("contactCountry", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final TField CONTACT_ADDRESS_FIELD_DESC = new TField("contactAddress", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final TField DEVICE_LOCALE_FIELD_DESC = new TField("deviceLocale", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * The only STRUCT-typed field of the union; every other field is a STRING, which is why the
   * read, write and type-check switches below treat this case differently.
   */
  private static final TField DEVICE_LAT_LONG_FIELD_DESC = new TField("deviceLatLong", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final TField DEVICE_REGISTERED_REGION_FIELD_DESC = new TField("deviceRegisteredRegion", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final TField DEVICE_REGISTERED_CITY_FIELD_DESC = new TField("deviceRegisteredCity", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final TField DEVICE_REGISTERED_POSTAL_CODE_FIELD_DESC = new TField("deviceRegisteredPostalCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final TField IP_ADDRESS_FIELD_DESC = new TField("ipAddress", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final TField OWNER_PHONE_NUMBER_FIELD_DESC = new TField("ownerPhoneNumber", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final TField MOBILE_CLIENT_ID_FIELD_DESC = new TField("mobileClientId", org.apache.thrift.protocol.TType.STRING, (short)11);

  /**
   * Per-field metadata keyed by enum constant, assigned once in the static block below.
   */
  public static final Map<PhoneHint$_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in enum declaration order, which here is ascending field id.
    Map<PhoneHint$_Fields, FieldMetaData> tmpMap = new EnumMap<PhoneHint$_Fields, FieldMetaData>(PhoneHint$_Fields.class);
    tmpMap.put(PhoneHint$_Fields.CARRIER_COUNTRY, new FieldMetaData("carrierCountry", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.CONTACT_COUNTRY, new FieldMetaData("contactCountry", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.CONTACT_ADDRESS, new FieldMetaData("contactAddress", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.DEVICE_LOCALE, new FieldMetaData("deviceLocale", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.DEVICE_LAT_LONG, new FieldMetaData("deviceLatLong", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LatLong.class)));
    tmpMap.put(PhoneHint$_Fields.DEVICE_REGISTERED_REGION, new FieldMetaData("deviceRegisteredRegion", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.DEVICE_REGISTERED_CITY, new FieldMetaData("deviceRegisteredCity", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.DEVICE_REGISTERED_POSTAL_CODE, new FieldMetaData("deviceRegisteredPostalCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.IP_ADDRESS, new FieldMetaData("ipAddress", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PhoneHint$_Fields.OWNER_PHONE_NUMBER, new FieldMetaData("ownerPhoneNumber", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The extra "uuid" argument attaches a typedef name to this string field's metadata; the value
    // is still read and written as a plain string, exactly like the other string fields.
    tmpMap.put(PhoneHint$_Fields.MOBILE_CLIENT_ID, new FieldMetaData("mobileClientId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING , "uuid")));
    // The map is wrapped read-only before it is stored and registered, so neither holders of
    // metaDataMap nor users of the registry can alter it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under PhoneHint.class in Thrift's class-wide registry as a side
    // effect of class loading.
    FieldMetaData.addStructMetaDataMap(PhoneHint.class, metaDataMap);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    // Narrows to this union's enum; a constant from any other TFieldIdEnum makes the cast throw
    // ClassCastException.
    return getFieldDesc((PhoneHint$_Fields)setField);
  }

  @Override
  protected TFieldIdEnum enumForId(short id) {
    // Resolves through the instance findByThriftId(short) below, which throws
    // IllegalArgumentException for an unknown id rather than returning null.
    return findByThriftId(id);
  }

  @Override
  public int compareTo(Object other)
      throws ClassCastException {
    // A non-PhoneHint argument fails at this cast with ClassCastException; a null argument passes
    // the cast and then throws NullPointerException inside compareToTyped when it calls
    // other.getSetField().
    return compareToTyped((PhoneHint) other);
  }

  @Override
  protected Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, TField field) throws org.apache.thrift.TException {
    Object value = null;
    // Uses the static, null-returning lookup, so an unknown id leads to the skip branch rather
    // than an exception.
    PhoneHint$_Fields setField = PhoneHint$_Fields.findByThriftId(field.id);

    // A null setField means an id this class does not know. This method then skips that field's
    // bytes and returns null.
    if (setField != null) {
      switch (setField) {
        case CARRIER_COUNTRY:
          // A known id that arrives with a different wire type is skipped so the stream stays
          // aligned, and null is returned, as for an unknown id.
          if (field.type == CARRIER_COUNTRY_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case CONTACT_COUNTRY:
          if (field.type == CONTACT_COUNTRY_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case CONTACT_ADDRESS:
          if (field.type == CONTACT_ADDRESS_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case DEVICE_LOCALE:
          if (field.type == DEVICE_LOCALE_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case DEVICE_LAT_LONG:
          if (field.type == DEVICE_LAT_LONG_FIELD_DESC.type) {
            // The nested struct consumes its own bytes from iprot through LatLong.read, leaving
            // the stream positioned after it.
            LatLong device_lat_long = new LatLong();
            device_lat_long.read(iprot);
            value = device_lat_long;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case DEVICE_REGISTERED_REGION:
          if (field.type == DEVICE_REGISTERED_REGION_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case DEVICE_REGISTERED_CITY:
          if (field.type == DEVICE_REGISTERED_CITY_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case DEVICE_REGISTERED_POSTAL_CODE:
          if (field.type == DEVICE_REGISTERED_POSTAL_CODE_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case IP_ADDRESS:
          if (field.type == IP_ADDRESS_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case OWNER_PHONE_NUMBER:
          if (field.type == OWNER_PHONE_NUMBER_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case MOBILE_CLIENT_ID:
          if (field.type == MOBILE_CLIENT_ID_FIELD_DESC.type) {
            value = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Cannot be reached while every enum constant has a case above; a constant added to
          // PhoneHint$_Fields without a case here would land on this throw.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
    }
    // Null means nothing usable was read: either the id was unknown or the wire type did not
    // match.
    return value;
  }

  @Override
  protected void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Only the value bytes are written in this method; no field header is emitted here. A null
    // setField_ makes this enum switch throw NullPointerException before any case is chosen.
    switch ((PhoneHint$_Fields) setField_) {
      case CARRIER_COUNTRY:
        // The cast matches the type that checkType accepts for this field, so a value that passed
        // checkType cannot fail here.
        String carrier_country = (String)value_;
        oprot.writeString(carrier_country);
        return;
      case CONTACT_COUNTRY:
        String contact_country = (String)value_;
        oprot.writeString(contact_country);
        return;
      case CONTACT_ADDRESS:
        String contact_address = (String)value_;
        oprot.writeString(contact_address);
        return;
      case DEVICE_LOCALE:
        String device_locale = (String)value_;
        oprot.writeString(device_locale);
        return;
      case DEVICE_LAT_LONG:
        LatLong device_lat_long = (LatLong)value_;
        // The struct writes its own encoding through LatLong.write, unlike the string fields,
        // which go through writeString.
        device_lat_long.write(oprot);
        return;
      case DEVICE_REGISTERED_REGION:
        String device_registered_region = (String)value_;
        oprot.writeString(device_registered_region);
        return;
      case DEVICE_REGISTERED_CITY:
        String device_registered_city = (String)value_;
        oprot.writeString(device_registered_city);
        return;
      case DEVICE_REGISTERED_POSTAL_CODE:
        String device_registered_postal_code = (String)value_;
        oprot.writeString(device_registered_postal_code);
        return;
      case IP_ADDRESS:
        String ip_address = (String)value_;
        oprot.writeString(ip_address);
        return;
      case OWNER_PHONE_NUMBER:
        String owner_phone_number = (String)value_;
        oprot.writeString(owner_phone_number);
        return;
      case MOBILE_CLIENT_ID:
        String mobile_client_id = (String)value_;
        oprot.writeString(mobile_client_id);
        return;
      default:
        // Reached only for a constant without a case above.
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    Object value = null;
    // In the tuple scheme no wire type is passed in, so, unlike the standard reader, the id alone
    // decides how the following bytes are decoded.
    PhoneHint$_Fields setField = PhoneHint$_Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case CARRIER_COUNTRY:
            value = iprot.readString();
          break;
        case CONTACT_COUNTRY:
            value = iprot.readString();
          break;
        case CONTACT_ADDRESS:
            value = iprot.readString();
          break;
        case DEVICE_LOCALE:
            value = iprot.readString();
          break;
        case DEVICE_LAT_LONG:
          LatLong device_lat_long;
            device_lat_long = new LatLong();
            device_lat_long.read(iprot);
            value = device_lat_long;
          break;
        case DEVICE_REGISTERED_REGION:
            value = iprot.readString();
          break;
        case DEVICE_REGISTERED_CITY:
            value = iprot.readString();
          break;
        case DEVICE_REGISTERED_POSTAL_CODE:
            value = iprot.readString();
          break;
        case IP_ADDRESS:
            value = iprot.readString();
          break;
        case OWNER_PHONE_NUMBER:
            value = iprot.readString();
          break;
        case MOBILE_CLIENT_ID:
            value = iprot.readString();
          break;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // With only an id and no wire type, this method has no type to hand to skip, so an unknown
      // id ends the read with a TProtocolException instead of being skipped.
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    return value;
  }

  @Override
  protected void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The tuple writer emits the same value bytes as standardSchemeWriteValue; the two schemes
    // differ here only in how ids are resolved when reading.
    switch ((PhoneHint$_Fields) setField_) {
      case CARRIER_COUNTRY:
        String carrier_country = (String)value_;
        oprot.writeString(carrier_country);
        return;
      case CONTACT_COUNTRY:
        String contact_country = (String)value_;
        oprot.writeString(contact_country);
        return;
      case CONTACT_ADDRESS:
        String contact_address = (String)value_;
        oprot.writeString(contact_address);
        return;
      case DEVICE_LOCALE:
        String device_locale = (String)value_;
        oprot.writeString(device_locale);
        return;
      case DEVICE_LAT_LONG:
        LatLong device_lat_long = (LatLong)value_;
        device_lat_long.write(oprot);
        return;
      case DEVICE_REGISTERED_REGION:
        String device_registered_region = (String)value_;
        oprot.writeString(device_registered_region);
        return;
      case DEVICE_REGISTERED_CITY:
        String device_registered_city = (String)value_;
        oprot.writeString(device_registered_city);
        return;
      case DEVICE_REGISTERED_POSTAL_CODE:
        String device_registered_postal_code = (String)value_;
        oprot.writeString(device_registered_postal_code);
        return;
      case IP_ADDRESS:
        String ip_address = (String)value_;
        oprot.writeString(ip_address);
        return;
      case OWNER_PHONE_NUMBER:
        String owner_phone_number = (String)value_;
        oprot.writeString(owner_phone_number);
        return;
      case MOBILE_CLIENT_ID:
        String mobile_client_id = (String)value_;
        oprot.writeString(mobile_client_id);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  protected TField getFieldDesc(PhoneHint$_Fields setField) {
    // Maps a constant to its static descriptor; for example, DEVICE_LAT_LONG yields the descriptor
    // with type STRUCT and id 5. A null argument throws NullPointerException at this switch.
    switch (setField) {
      case CARRIER_COUNTRY:
        return CARRIER_COUNTRY_FIELD_DESC;
      case CONTACT_COUNTRY:
        return CONTACT_COUNTRY_FIELD_DESC;
      case CONTACT_ADDRESS:
        return CONTACT_ADDRESS_FIELD_DESC;
      case DEVICE_LOCALE:
        return DEVICE_LOCALE_FIELD_DESC;
      case DEVICE_LAT_LONG:
        return DEVICE_LAT_LONG_FIELD_DESC;
      case DEVICE_REGISTERED_REGION:
        return DEVICE_REGISTERED_REGION_FIELD_DESC;
      case DEVICE_REGISTERED_CITY:
        return DEVICE_REGISTERED_CITY_FIELD_DESC;
      case DEVICE_REGISTERED_POSTAL_CODE:
        return DEVICE_REGISTERED_POSTAL_CODE_FIELD_DESC;
      case IP_ADDRESS:
        return IP_ADDRESS_FIELD_DESC;
      case OWNER_PHONE_NUMBER:
        return OWNER_PHONE_NUMBER_FIELD_DESC;
      case MOBILE_CLIENT_ID:
        return MOBILE_CLIENT_ID_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  protected PhoneHint$_Fields findByThriftId(short fieldId) {
    // Takes a short and throws IllegalArgumentException for an unknown id, whereas fieldForId
    // takes an int and returns null; enumForId relies on this throwing behaviour.
    return PhoneHint$_Fields.findByThriftIdOrThrow(fieldId);
  }

  @Override
  public boolean equals(Object other) {
    // instanceof is false for null, so equals(null) returns false without reaching the typed
    // overload.
    if (other instanceof PhoneHint) {
      return equals((PhoneHint)other);
    } else {
      return false;
    }
  }

  public boolean equals(PhoneHint other) {
    // Two hints are equal only when they have the same field set, compared by identity since enum
    // constants are singletons, and their values are equal, for example both CARRIER_COUNTRY
    // holding equal strings.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, so any two objects that equals calls equal also share a hash
    // code.
    return 0;
  }

  public int compareToTyped(PhoneHint other) {
    int lastComparison = 0;

    // Orders first by which field is set, by enum declaration order, which here follows the ids: a
    // CARRIER_COUNTRY hint (id 1) sorts before an IP_ADDRESS hint (id 9) whatever their values.
    lastComparison = org.apache.thrift.TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both hints have the same field set; the two values are then compared with
    // each other, so strings order as String.compareTo orders them.
    return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
  }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    // Rejects a value whose class does not fit the chosen field by throwing ClassCastException. A
    // null value fails every instanceof test and then throws NullPointerException from
    // value.getClass() while the message is being built.
    switch ((PhoneHint$_Fields) setField) {

      case CARRIER_COUNTRY:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field CARRIER_COUNTRY, but got " + value.getClass().getSimpleName());

      case CONTACT_COUNTRY:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field CONTACT_COUNTRY, but got " + value.getClass().getSimpleName());

      case CONTACT_ADDRESS:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field CONTACT_ADDRESS, but got " + value.getClass().getSimpleName());

      case DEVICE_LOCALE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field DEVICE_LOCALE, but got " + value.getClass().getSimpleName());

      case DEVICE_LAT_LONG:
        // The only case that demands a LatLong; for example, passing a String here throws
        // ClassCastException whose message names String.
        if (value instanceof LatLong) {
          break;
        }
        throw new ClassCastException("Was expecting value of type LatLong for field DEVICE_LAT_LONG, but got " + value.getClass().getSimpleName());

      case DEVICE_REGISTERED_REGION:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field DEVICE_REGISTERED_REGION, but got " + value.getClass().getSimpleName());

      case DEVICE_REGISTERED_CITY:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field DEVICE_REGISTERED_CITY, but got " + value.getClass().getSimpleName());

      case DEVICE_REGISTERED_POSTAL_CODE:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field DEVICE_REGISTERED_POSTAL_CODE, but got " + value.getClass().getSimpleName());

      case IP_ADDRESS:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field IP_ADDRESS, but got " + value.getClass().getSimpleName());

      case OWNER_PHONE_NUMBER:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field OWNER_PHONE_NUMBER, but got " + value.getClass().getSimpleName());

      case MOBILE_CLIENT_ID:
        if (value instanceof String) {
          break;
        }
        throw new ClassCastException("Was expecting value of type String for field MOBILE_CLIENT_ID, but got " + value.getClass().getSimpleName());

      default:
        // Reached for a constant without a case above, which makes this throw
        // IllegalArgumentException rather than ClassCastException.
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public PhoneHint$_Fields fieldForId(int fieldId) {
    // Public, null-returning lookup by int id; for example, fieldForId(12) returns null rather
    // than throwing.
    return PhoneHint$_Fields.findByThriftId(fieldId);
  }

  public PhoneHint() {
    super();
  }

  public PhoneHint(PhoneHint other) {
    // deepCopy builds its copy through this constructor, so whatever TUnion copies from other is
    // what the copy holds.
    super(other);
  }

  public PhoneHint deepCopy() {
    return new PhoneHint(this);
  }
}
