/*
 * Holds four strings and an optional SourceInfo as a Thrift struct, where a field counts as
 * present exactly when it is non-null. read and write look up a scheme factory by the protocol's
 * scheme class, and the standard or tuple scheme then reads or writes the public fields directly.
 * validate is the one place that demands display_name; the standard scheme calls it after reading
 * and before writing. Equality, ordering and toString all walk the fields in id order: given,
 * middle, family, source, display.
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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class NameInfo implements Serializable, Cloneable, TBase {

  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin.
   */
  static final TStruct STRUCT_DESC = new TStruct("NameInfo");

  /**
   * Public so the scheme classes can assign them directly; null means the field is unset.
   */
  public String givenName;
  public String middleName;
  public String familyName;
  public SourceInfo sourceInfo;
  public String displayName;
  private NameInfo$_Fields[] fieldOrder = new NameInfo$_Fields[]{NameInfo$_Fields.GIVEN_NAME, NameInfo$_Fields.MIDDLE_NAME, NameInfo$_Fields.FAMILY_NAME, NameInfo$_Fields.SOURCE_INFO};
  /**
   * Each descriptor carries a name, a Thrift type code (11 for string, 12 for struct) and a field
   * id; the standard scheme writes these as field headers.
   */
  static final TField GIVEN_NAME_FIELD_DESC = new TField("given_name", (byte) 11, (short) 1);
  static final TField MIDDLE_NAME_FIELD_DESC = new TField("middle_name", (byte) 11, (short) 2);
  static final TField FAMILY_NAME_FIELD_DESC = new TField("family_name", (byte) 11, (short) 3);
  static final TField SOURCE_INFO_FIELD_DESC = new TField("source_info", (byte) 12, (short) 4);
  static final TField DISPLAY_NAME_FIELD_DESC = new TField("display_name", (byte) 11, (short) 5);
  /**
   * Keyed by scheme class and filled in the static block at the end, which runs before any
   * instance can call read or write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  /**
   * Assigned once in the static block, as an unmodifiable EnumMap.
   */
  public static final Map<NameInfo$_Fields, FieldMetaData> METADATA_MAP;

  public NameInfo() {
  }

  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException if other is not a NameInfo.
    return this.compareFields((NameInfo) other);
  }

  public String getGivenName() {
    return this.givenName;
  }

  public NameInfo setGivenName(String given_name) {
    this.givenName = given_name;
    return this;
  }

  /**
   * Presence comes from nullness alone; there is no separate flag.
   */
  public boolean isSetGivenName() {
    return this.givenName != null;
  }

  /**
   * Only false has an effect, clearing the field; true changes nothing, since a non-null value
   * already counts as set. The other IsSet setters behave the same way.
   */
  public void setGivenNameIsSet(boolean value) {
    if(!value) {
      this.givenName = null;
    }

  }

  public String getMiddleName() {
    return this.middleName;
  }

  public NameInfo setMiddleName(String middle_name) {
    this.middleName = middle_name;
    return this;
  }

  public boolean isSetMiddleName() {
    return this.middleName != null;
  }

  public void setMiddleNameIsSet(boolean value) {
    if(!value) {
      this.middleName = null;
    }

  }

  public String getFamilyName() {
    return this.familyName;
  }

  public NameInfo setFamilyName(String family_name) {
    this.familyName = family_name;
    return this;
  }

  public boolean isSetFamilyName() {
    return this.familyName != null;
  }

  public void setFamilyNameIsSet(boolean value) {
    if(!value) {
      this.familyName = null;
    }

  }

  public SourceInfo getSourceInfo() {
    return this.sourceInfo;
  }

  public boolean isSetSourceInfo() {
    return this.sourceInfo != null;
  }

  public void setSourceInfoIsSet(boolean value) {
    if(!value) {
      this.sourceInfo = null;
    }

  }

  public String getDisplayName() {
    return this.displayName;
  }

  public NameInfo setDisplayName(String display_name) {
    this.displayName = display_name;
    return this;
  }

  public boolean isSetDisplayName() {
    return this.displayName != null;
  }

  public void setDisplayNameIsSet(boolean value) {
    if(!value) {
      this.displayName = null;
    }

  }

  public boolean equals(Object that) {
    // A null argument or a non-NameInfo is unequal rather than causing an exception.
    return that == null?false:(that instanceof NameInfo?this.deepEquals((NameInfo)that):false);
  }

  public boolean deepEquals(NameInfo that) {
    if(that == null) {
      return false;
    } else {
      boolean this_present_given_name = this.isSetGivenName();
      boolean that_present_given_name = that.isSetGivenName();
      // A field matches when both sides lack it, or both hold equal values. A field present on
      // only one side makes the objects unequal, and the first mismatch ends the comparison.
      if(!this_present_given_name && !that_present_given_name || this_present_given_name && that_present_given_name && this.givenName.equals(that.givenName)) {
        boolean this_present_middle_name = this.isSetMiddleName();
        boolean that_present_middle_name = that.isSetMiddleName();
        if(!this_present_middle_name && !that_present_middle_name || this_present_middle_name && that_present_middle_name && this.middleName.equals(that.middleName)) {
          boolean this_present_family_name = this.isSetFamilyName();
          boolean that_present_family_name = that.isSetFamilyName();
          if(!this_present_family_name && !that_present_family_name || this_present_family_name && that_present_family_name && this.familyName.equals(that.familyName)) {
            boolean this_present_source_info = this.isSetSourceInfo();
            boolean that_present_source_info = that.isSetSourceInfo();
            // SourceInfo values are compared with SourceInfo's own equals.
            if(!this_present_source_info && !that_present_source_info || this_present_source_info && that_present_source_info && this.sourceInfo.equals(that.sourceInfo)) {
              boolean this_present_display_name = this.isSetDisplayName();
              boolean that_present_display_name = that.isSetDisplayName();
              return !this_present_display_name && !that_present_display_name || this_present_display_name && that_present_display_name && this.displayName.equals(that.displayName);
            } else {
              return false;
            }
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

  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name first, then field by field in id order. For each field, an unset value
   * sorts before a set one, because Boolean false compares below true. For example, if this has a
   * given name and the other does not, Boolean.TRUE.compareTo(Boolean.FALSE) is 1, so this sorts
   * after. Values are compared only when both are set, a tie moves on to the next field, and 0
   * means every field matched.
   */
  public int compareFields(NameInfo typedOther) {
    int lastComparison;
    // Objects of different runtime classes are ordered by class name and never reach the field
    // comparisons.
    if(!this.getClass().equals(typedOther.getClass())) {
      lastComparison = this.getClass().getName().compareTo(typedOther.getClass().getName());
      return lastComparison;
    } else {
      lastComparison = Boolean.valueOf(this.isSetGivenName()).compareTo(Boolean.valueOf(typedOther.isSetGivenName()));
      if(lastComparison != 0) {
        return lastComparison;
      } else {
        if(this.isSetGivenName()) {
          lastComparison = TBaseHelper.compareTo(this.givenName, typedOther.givenName);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetMiddleName()).compareTo(Boolean.valueOf(typedOther.isSetMiddleName()));
        if(lastComparison != 0) {
          return lastComparison;
        } else {
          if(this.isSetMiddleName()) {
            lastComparison = TBaseHelper.compareTo(this.middleName, typedOther.middleName);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetFamilyName()).compareTo(Boolean.valueOf(typedOther.isSetFamilyName()));
          if(lastComparison != 0) {
            return lastComparison;
          } else {
            if(this.isSetFamilyName()) {
              lastComparison = TBaseHelper.compareTo(this.familyName, typedOther.familyName);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetSourceInfo()).compareTo(Boolean.valueOf(typedOther.isSetSourceInfo()));
            if(lastComparison != 0) {
              return lastComparison;
            } else {
              if(this.isSetSourceInfo()) {
                // Both sides are known to be set here, so TBaseHelper compares the two SourceInfo
                // values directly.
                lastComparison = TBaseHelper.compareTo(this.sourceInfo, typedOther.sourceInfo);
                if(lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(this.isSetDisplayName()).compareTo(Boolean.valueOf(typedOther.isSetDisplayName()));
              if(lastComparison != 0) {
                return lastComparison;
              } else {
                if(this.isSetDisplayName()) {
                  lastComparison = TBaseHelper.compareTo(this.displayName, typedOther.displayName);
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
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // iprot.getScheme() yields the scheme class, and only StandardScheme and TupleScheme have
    // entries here. A fresh scheme object is created on each call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Mirrors read, so the protocol's scheme decides the wire layout.
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Unset optional fields are left out entirely, while display_name is always printed, as "null"
   * if missing. For example, given_name "a" and display_name "b" give NameInfo(given_name:a,
   * display_name:b).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("NameInfo(");
    boolean first1 = true;
    if(this.isSetGivenName()) {
      sb.append("given_name:");
      if(this.givenName == null) {
        sb.append("null");
      } else {
        sb.append(this.givenName);
      }

      first1 = false;
    }

    if(this.isSetMiddleName()) {
      if(!first1) {
        sb.append(", ");
      }

      sb.append("middle_name:");
      if(this.middleName == null) {
        sb.append("null");
      } else {
        sb.append(this.middleName);
      }

      first1 = false;
    }

    if(this.isSetFamilyName()) {
      if(!first1) {
        sb.append(", ");
      }

      sb.append("family_name:");
      if(this.familyName == null) {
        sb.append("null");
      } else {
        sb.append(this.familyName);
      }

      first1 = false;
    }

    if(this.isSetSourceInfo()) {
      if(!first1) {
        sb.append(", ");
      }

      sb.append("source_info:");
      if(this.sourceInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.sourceInfo);
      }

      first1 = false;
    }

    // first1 is still true only when no optional field was printed, so the separator appears only
    // after an earlier entry.
    if(!first1) {
      sb.append(", ");
    }

    sb.append("display_name:");
    if(this.displayName == null) {
      sb.append("null");
    } else {
      sb.append(this.displayName);
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws TProtocolException with the whole struct from toString when display_name is null;
   * otherwise it passes on to SourceInfo's own checks when one is present.
   */
  public void validate() throws TProtocolException {
    if(this.displayName == null) {
      throw new TProtocolException("Required field \'display_name\' was not present! Struct: " + this.toString());
    } else {
      if(this.sourceInfo != null) {
        this.sourceInfo.validate();
      }

    }
  }

  static {
    // Registers both schemes so that read and write can find them by class.
    SCHEME_FACTORIES.put(StandardScheme.class, new NameInfo$NameInfoStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new NameInfo$NameInfoTupleSchemeFactory());
    Map<NameInfo$_Fields, FieldMetaData> metaDataMap = new EnumMap<>(NameInfo$_Fields.class);
    // Requirement byte 2 marks a field optional and 1 marks it required, which matches validate
    // insisting only on display_name. Value type 11 is a string, and 12 a struct of class
    // SourceInfo.
    metaDataMap.put(NameInfo$_Fields.GIVEN_NAME, new FieldMetaData("given_name", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap.put(NameInfo$_Fields.MIDDLE_NAME, new FieldMetaData("middle_name", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap.put(NameInfo$_Fields.FAMILY_NAME, new FieldMetaData("family_name", (byte) 2, new FieldValueMetaData((byte) 11)));
    metaDataMap.put(NameInfo$_Fields.SOURCE_INFO, new FieldMetaData("source_info", (byte) 2, new StructMetaData((byte) 12, SourceInfo.class)));
    metaDataMap.put(NameInfo$_Fields.DISPLAY_NAME, new FieldMetaData("display_name", (byte) 1, new FieldValueMetaData((byte) 11)));
    METADATA_MAP = Collections.unmodifiableMap(metaDataMap);
    // Registers the map with Thrift's FieldMetaData under NameInfo.class, so it can be looked up
    // by class.
    FieldMetaData.addStructMetaDataMap(NameInfo.class, METADATA_MAP);
  }

  /**
   * Maps wire ids 1 to 5 to constants; any other id gives null, which callers must handle.
   */
  public NameInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return NameInfo$_Fields.GIVEN_NAME;

      case 2:
        return NameInfo$_Fields.MIDDLE_NAME;

      case 3:
        return NameInfo$_Fields.FAMILY_NAME;

      case 4:
        return NameInfo$_Fields.SOURCE_INFO;

      case 5:
        return NameInfo$_Fields.DISPLAY_NAME;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException; the final throw runs only if the
   * switch matches no constant.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((NameInfo$_Fields) field) {

      case GIVEN_NAME:
        return isSetGivenName();

      case MIDDLE_NAME:
        return isSetMiddleName();

      case FAMILY_NAME:
        return isSetFamilyName();

      case SOURCE_INFO:
        return isSetSourceInfo();

      case DISPLAY_NAME:
        return isSetDisplayName();

    }
    throw new IllegalStateException();
  }

  /**
   * field must be a NameInfo$_Fields: another TFieldIdEnum type throws ClassCastException, and
   * null fails at the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((NameInfo$_Fields) field) {

      case GIVEN_NAME:
        return this.givenName;

      case MIDDLE_NAME:
        return this.middleName;

      case FAMILY_NAME:
        return this.familyName;

      case SOURCE_INFO:
        return this.sourceInfo;

      case DISPLAY_NAME:
        return this.displayName;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts value to the field's type, so a value of the wrong type throws ClassCastException, and
   * null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((NameInfo$_Fields) field) {

      case GIVEN_NAME:
        this.givenName = (String) value;
        break;

      case MIDDLE_NAME:
        this.middleName = (String) value;
        break;

      case FAMILY_NAME:
        this.familyName = (String) value;
        break;

      case SOURCE_INFO:
        this.sourceInfo = (SourceInfo) value;
        break;

      case DISPLAY_NAME:
        this.displayName = (String) value;
        break;

    }
  }

  /**
   * Strings are immutable and can be shared, while sourceInfo is replaced by the result of its own
   * deepCopy, which may be left null.
   */
  public NameInfo deepCopy() {
    NameInfo copy = new NameInfo();

    copy.givenName = this.givenName;

    copy.middleName = this.middleName;

    copy.familyName = this.familyName;

    if (this.sourceInfo != null) {
      copy.sourceInfo = (SourceInfo) this.sourceInfo.deepCopy();
    }

    copy.displayName = this.displayName;

    return copy;
  }

  /**
   * Sets every field to null, so the struct fails validate until display_name is set again.
   */
  public void clear() {

    this.givenName = null;

    this.middleName = null;

    this.familyName = null;

    this.sourceInfo = null;

    this.displayName = null;

  }
}
