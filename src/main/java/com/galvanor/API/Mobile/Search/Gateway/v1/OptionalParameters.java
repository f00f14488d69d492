package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Four optional fields with ids 1, 10, 11 and 12. A field is written, compared and printed only
 * when it is set. countryCode counts as set exactly when it is non-null. The three booleans are
 * tracked by bits in __isset_bitfield.
 */
public class OptionalParameters implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("OptionalParameters");
  /**
   * These ids and type codes must match the _Fields enum and the case labels in the standard read
   * switch. Changing only one of them breaks reading of data written by the other side.
   */
  static final TField COUNTRY_CODE_FIELD_DESC = new TField("country_code", (byte) 11, (short) 1);
  static final TField SHOW_UGC_FIELD_DESC = new TField("show_ugc", (byte) 2, (short) 10);
  static final TField RETURN_ALL_ENTITIES_FIELD_DESC = new TField("return_all_entities", (byte) 2, (short) 11);
  static final TField HIT_COUNT_THIS_FIELD_DESC = new TField("hit_count_this", (byte) 2, (short) 12);

  /**
   * Assigning a public field directly does not mark it present. Use the setter or the matching
   * ...IsSet(true), or the value is neither written nor compared.
   */
  public String countryCode;
  public boolean showUgc;
  public boolean returnAllEntities;
  public boolean hitCountThis;
  /**
   * Bit 0 tracks showUgc, bit 1 tracks returnAllEntities and bit 2 tracks hitCountThis. Only the
   * setters, the ...IsSet methods and the readers change it.
   */
  private byte __isset_bitfield = 0;
  private OptionalParameters$_Fields optionalFields[] = {
      OptionalParameters$_Fields.COUNTRY_CODE, OptionalParameters$_Fields.SHOW_UGC,
      OptionalParameters$_Fields.RETURN_ALL_ENTITIES, OptionalParameters$_Fields.HIT_COUNT_THIS};

  /**
   * Filled once in the static block, keyed by scheme class. A key that is not registered makes get
   * return null, so the lookup in a() or b() throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<OptionalParameters$_Fields, FieldMetaData> metaDataMap;

  public OptionalParameters() {
  }

  /**
   * Passing null leaves the field unset, because presence is just the null check.
   */
  public OptionalParameters setCountryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  public boolean isSetCountryCode() {
    return this.countryCode != null;
  }

  /**
   * true has no effect here; the field becomes set only by holding a non-null string.
   */
  public void setCountryCodeIsSet(boolean value) {
    if(!value) {
      this.countryCode = null;
    }

  }

  /**
   * This also marks the field present, so false is still written, unlike a field that was never
   * set.
   */
  public OptionalParameters setShowUgc(boolean showUgc) {
    this.showUgc = showUgc;
    this.setShowUgcIsSet(true);
    return this;
  }

  public boolean isSetShowUgc() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setShowUgcIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public boolean isSetReturnAllEntities() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setReturnAllEntitiesIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public OptionalParameters setHitCountThis(boolean hitCountThis) {
    this.hitCountThis = hitCountThis;
    this.setHitCountThisIsSet(true);
    return this;
  }

  public boolean isSetHitCountThis() {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setHitCountThisIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  @Override
  public boolean equals(Object that) {
    if(that == null) {
      return false;
    } else {
      return that instanceof OptionalParameters?this.deepEquals((OptionalParameters)that):false;
    }
  }

  /**
   * Two unset fields match whatever values they hold. A set field matches only a set field with
   * the same value. For example, two instances with showUgc unset but different stored booleans
   * are equal.
   */
  public boolean deepEquals(OptionalParameters that) {
    if(that == null) {
      return false;
    } else {
      boolean this_present_countryCode = this.isSetCountryCode();
      boolean that_present_countryCode = that.isSetCountryCode();
      if(!this_present_countryCode && !that_present_countryCode || this_present_countryCode && that_present_countryCode && this.countryCode.equals(that.countryCode)) {
        boolean this_present_showUgc = this.isSetShowUgc();
        boolean that_present_showUgc = that.isSetShowUgc();
        if(!this_present_showUgc && !that_present_showUgc || this_present_showUgc && that_present_showUgc && this.showUgc == that.showUgc) {
          boolean this_present_returnAllEntities = this.isSetReturnAllEntities();
          boolean that_present_returnAllEntities = that.isSetReturnAllEntities();
          if(!this_present_returnAllEntities && !that_present_returnAllEntities || this_present_returnAllEntities && that_present_returnAllEntities && this.returnAllEntities == that.returnAllEntities) {
            boolean this_present_hitCountThis = this.isSetHitCountThis();
            boolean that_present_hitCountThis = that.isSetHitCountThis();
            return !this_present_hitCountThis && !that_present_hitCountThis?true:this_present_hitCountThis && that_present_hitCountThis && this.hitCountThis == that.hitCountThis;
          } else {
            return false;
          }
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Always 0, so it always agrees with equals, whatever fields are set.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return this.compareFields((OptionalParameters)other);
  }

  /**
   * Walks the fields in id order. For each field, unset sorts before set (Boolean false before
   * true), and values are compared only when both sides are set. A different concrete class is
   * ordered by class name. A null argument throws at getClass.
   */
  public int compareFields(OptionalParameters other) {
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison;
      lastComparison = Boolean.valueOf(this.isSetCountryCode()).compareTo(Boolean.valueOf(other.isSetCountryCode()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetCountryCode()) {
          lastComparison = TBaseHelper.compareTo(this.countryCode, other.countryCode);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetShowUgc()).compareTo(Boolean.valueOf(other.isSetShowUgc()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetShowUgc()) {
            lastComparison = TBaseHelper.compareTo(this.showUgc, other.showUgc);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetReturnAllEntities()).compareTo(Boolean.valueOf(other.isSetReturnAllEntities()));
          if(lastComparison != 0) {
            return lastComparison;
          } else {
            if(this.isSetReturnAllEntities()) {
              lastComparison = TBaseHelper.compareTo(this.returnAllEntities, other.returnAllEntities);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetHitCountThis()).compareTo(Boolean.valueOf(other.isSetHitCountThis()));
            if(lastComparison != 0) {
              return lastComparison;
            } else {
              if(this.isSetHitCountThis()) {
                lastComparison = TBaseHelper.compareTo(this.hitCountThis, other.hitCountThis);
                if(lastComparison != 0) {
                  return lastComparison;
                }
              }

              return 0;
            }
          }
        }
      }
    }
  }

  // Reads this struct through the scheme registered for the protocol.
  @Override
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct through the scheme registered for the protocol.
  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Only set fields are listed, joined by ", ". With nothing set the result is
   * "OptionalParameters()".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("OptionalParameters(");
    boolean first = true;
    if(this.isSetCountryCode()) {
      sb.append("country_code:");
      if(this.countryCode == null) {
        sb.append("null");
      } else {
        sb.append(this.countryCode);
      }

      first = false;
    }

    if(this.isSetShowUgc()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("show_ugc:");
      sb.append(this.showUgc);
      first = false;
    }

    if(this.isSetReturnAllEntities()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("return_all_entities:");
      sb.append(this.returnAllEntities);
      first = false;
    }

    if(this.isSetHitCountThis()) {
      if(!first) {
        sb.append(", ");
      }

      sb.append("hit_count_this:");
      sb.append(this.hitCountThis);
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing to check, since every field is optional.
   */
  public void validate() {
  }

  static {
    // Both schemes must be registered before any read or write goes through a() or b().
    schemes.put(StandardScheme.class, new OptionalParameters$OptionalParametersStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OptionalParameters$OptionalParametersTupleSchemeFactory());
    // Requirement 2 marks all four fields optional. The finished map is read-only and is
    // registered globally under this class.
    Map tmpMap = new EnumMap(OptionalParameters$_Fields.class);
    tmpMap.put(OptionalParameters$_Fields.COUNTRY_CODE, new FieldMetaData("country_code", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(OptionalParameters$_Fields.SHOW_UGC, new FieldMetaData("show_ugc", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(OptionalParameters$_Fields.RETURN_ALL_ENTITIES, new FieldMetaData("return_all_entities", (byte) 2, new FieldValueMetaData((byte) 2)));
    tmpMap.put(OptionalParameters$_Fields.HIT_COUNT_THIS, new FieldMetaData("hit_count_this", (byte) 2, new FieldValueMetaData((byte) 2)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(OptionalParameters.class, metaDataMap);
  }

  public OptionalParameters$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return OptionalParameters$_Fields.COUNTRY_CODE;

      case 10:
        return OptionalParameters$_Fields.SHOW_UGC;

      case 11:
        return OptionalParameters$_Fields.RETURN_ALL_ENTITIES;

      case 12:
        return OptionalParameters$_Fields.HIT_COUNT_THIS;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((OptionalParameters$_Fields) field) {

      case COUNTRY_CODE:
        return isSetCountryCode();

      case SHOW_UGC:
        return isSetShowUgc();

      case RETURN_ALL_ENTITIES:
        return isSetReturnAllEntities();

      case HIT_COUNT_THIS:
        return isSetHitCountThis();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((OptionalParameters$_Fields) field) {

      case COUNTRY_CODE:
        return this.countryCode;

      case SHOW_UGC:
        return this.showUgc;

      case RETURN_ALL_ENTITIES:
        return this.returnAllEntities;

      case HIT_COUNT_THIS:
        return this.hitCountThis;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((OptionalParameters$_Fields) field) {

      case COUNTRY_CODE:
        this.countryCode = (String) value;
        break;

      case SHOW_UGC:
        if (value == null) {
          setShowUgcIsSet(false);
        } else {
          this.showUgc = (Boolean) value;
          setShowUgcIsSet(true);
        }
        break;

      case RETURN_ALL_ENTITIES:
        if (value == null) {
          setReturnAllEntitiesIsSet(false);
        } else {
          this.returnAllEntities = (Boolean) value;
          setReturnAllEntitiesIsSet(true);
        }
        break;

      case HIT_COUNT_THIS:
        if (value == null) {
          setHitCountThisIsSet(false);
        } else {
          this.hitCountThis = (Boolean) value;
          setHitCountThisIsSet(true);
        }
        break;

    }
  }

  public OptionalParameters deepCopy() {
    OptionalParameters copy = new OptionalParameters();

    copy.__isset_bitfield = this.__isset_bitfield;

    copy.countryCode = this.countryCode;

    copy.showUgc = this.showUgc;

    copy.returnAllEntities = this.returnAllEntities;

    copy.hitCountThis = this.hitCountThis;

    return copy;
  }

  public void clear() {

    this.countryCode = null;

    setShowUgcIsSet(false);

    this.showUgc = false;

    setReturnAllEntitiesIsSet(false);

    this.returnAllEntities = false;

    setHitCountThisIsSet(false);

    this.hitCountThis = false;

  }
}
