/*
 * Models a reputation category as a Thrift struct with a required integer code and optional name
 * and description strings. The code's presence is tracked in a private bitfield because an int has
 * no null; each string counts as present when it is non-null. read and write pick a standard or
 * tuple scheme from the registry built in the static block. Equality, ordering, toString, generic
 * field access and copying all walk the fields in the same order: code, name, description.
 */
package com.galvanor.api.mobile.callerid;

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

public class ReputationCategory implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("ReputationCategory");
    /**
     * Type byte 8 is Thrift's i32 and 11 its string type; ids 1 to 3 are what the readers switch
     * on.
     */
    static final TField categoryCodeField = new TField("category_code", (byte)8, (short)1);
    static final TField categoryNameField = new TField("category_name", (byte)11, (short)2);
    static final TField descriptionField = new TField("description", (byte)11, (short)3);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    public int categoryCode;
    public String categoryName;
    public String description;

    /**
     * Bit 0 records whether categoryCode was assigned. It is the only bit used here, and deepCopy
     * copies it along with the value.
     */
    private byte setFieldsBitfield = 0;
    private ReputationCategory$_Fields[] optionalFields = new ReputationCategory$_Fields[]{ReputationCategory$_Fields.CATEGORY_NAME, ReputationCategory$_Fields.DESCRIPTION};
    public static final Map<ReputationCategory$_Fields, FieldMetaData> metaDataMap;

    public ReputationCategory() {
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToCategory((ReputationCategory)other);
    }

    public int getCategoryCode() {
        return this.categoryCode;
    }

    /**
     * Reads bit 0, so a code of 0 can be either present or absent.
     */
    public boolean isSetCategoryCode() {
        return EncodingUtils.testBit(this.setFieldsBitfield, 0);
    }

    /**
     * Sets or clears bit 0 without touching categoryCode; passing false leaves the number in place
     * but marks it absent.
     */
    public void setCategoryCodeIsSet(boolean isSet) {
        this.setFieldsBitfield = EncodingUtils.setBit(this.setFieldsBitfield, 0, isSet);
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public boolean isSetCategoryName() {
        return this.categoryName != null;
    }

    public void setCategoryNameIsSet(boolean isSet) {
        // Passing true is a no-op, because presence follows from categoryName being non-null.
        if(!isSet) {
            this.categoryName = null;
        }

    }

    public String getDescription() {
        return this.description;
    }

    public boolean isSetDescription() {
        return this.description != null;
    }

    public void setDescriptionIsSet(boolean isSet) {
        if(!isSet) {
            this.description = null;
        }

    }

    public boolean equals(Object other) {
        return other != null && other instanceof ReputationCategory?this.isEqualTo((ReputationCategory)other):false;
    }

    public boolean isEqualTo(ReputationCategory other) {
        if(other == null) {
            return false;
        } else {
            // The code is compared by value regardless of its set bit, so two objects that differ
            // only in that bit are equal.
            boolean equal = this.categoryCode == other.categoryCode;
            if(equal) {
                boolean thisHasName = this.isSetCategoryName();
                boolean otherHasName = other.isSetCategoryName();
                // Absent on both sides counts as equal; absent on only one side makes the result
                // false.
                equal = !thisHasName && !otherHasName || thisHasName && otherHasName && this.categoryName.equals(other.categoryName);
                if(equal) {
                    boolean thisHasDescription = this.isSetDescription();
                    boolean otherHasDescription = other.isSetDescription();
                    equal = !thisHasDescription && !otherHasDescription || thisHasDescription && otherHasDescription && this.description.equals(other.description);
                    return equal;
                }
            }

            return equal;
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareToCategory(ReputationCategory other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int result;
            // Fields are compared in id order, each first by presence (unset sorts before set) and
            // then by value; the first difference decides.
            int comparison = Boolean.valueOf(this.isSetCategoryCode()).compareTo(other.isSetCategoryCode());
            if(comparison != 0) {
                result = comparison;
            } else {
                if(this.isSetCategoryCode()) {
                    // For example, codes 3 and 7 give a negative result and end the comparison
                    // before the names are checked.
                    result = TBaseHelper.compareTo(this.categoryCode, other.categoryCode);
                    if(result != 0) {
                        comparison = result;
                        return comparison;
                    }
                }

                comparison = Boolean.valueOf(this.isSetCategoryName()).compareTo(other.isSetCategoryName());
                if(comparison != 0) {
                    result = comparison;
                    return result;
                }

                if(this.isSetCategoryName()) {
                    result = TBaseHelper.compareTo(this.categoryName, other.categoryName);
                    if(result != 0) {
                        comparison = result;
                        return comparison;
                    }
                }

                comparison = Boolean.valueOf(this.isSetDescription()).compareTo(other.isSetDescription());
                if(comparison != 0) {
                    result = comparison;
                    return result;
                }

                if(this.isSetDescription()) {
                    result = TBaseHelper.compareTo(this.description, other.description);
                    if(result != 0) {
                        comparison = result;
                        return comparison;
                    }
                }

                result = 0;
            }

            comparison = result;
            return comparison;
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        // Throws NullPointerException when the protocol's scheme class has no factory in the
        // registry.
        schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ReputationCategory(");
        // The code is always printed, even when its set bit is clear; name and description appear
        // only when they are non-null.
        builder.append("category_code:");
        builder.append(this.categoryCode);
        if(this.isSetCategoryName()) {
            builder.append(", ");
            builder.append("category_name:");
            if(this.categoryName == null) {
                builder.append("null");
            } else {
                builder.append(this.categoryName);
            }
        }

        if(this.isSetDescription()) {
            builder.append(", ");
            builder.append("description:");
            if(this.description == null) {
                builder.append("null");
            } else {
                builder.append(this.description);
            }
        }

        builder.append(")");
        return builder.toString();
    }

    public void validate() {
    }

    static {
        schemeFactories.put(StandardScheme.class, new ReputationCategory$ReputationCategoryStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new ReputationCategory$ReputationCategoryTupleSchemeFactory());
        Map map = new EnumMap(ReputationCategory$_Fields.class);
        // Requirement byte 1 marks category_code as required and 2 marks the strings as optional.
        // The map is made unmodifiable and registered with FieldMetaData under
        // ReputationCategory.class.
        map.put(ReputationCategory$_Fields.CATEGORY_CODE, new FieldMetaData("category_code", (byte)1, new FieldValueMetaData((byte)8)));
        map.put(ReputationCategory$_Fields.CATEGORY_NAME, new FieldMetaData("category_name", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(ReputationCategory$_Fields.DESCRIPTION, new FieldMetaData("description", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(ReputationCategory.class, metaDataMap);
    }

  /**
   * Returns null for ids outside 1 to 3, so callers can treat them as unknown.
   */
  public ReputationCategory$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return ReputationCategory$_Fields.CATEGORY_CODE;

      case 2:
        return ReputationCategory$_Fields.CATEGORY_NAME;

      case 3:
        return ReputationCategory$_Fields.DESCRIPTION;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; otherwise presence is answered per field, as the
   * isSet methods define it.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((ReputationCategory$_Fields) field) {

      case CATEGORY_CODE:
        return isSetCategoryCode();

      case CATEGORY_NAME:
        return isSetCategoryName();

      case DESCRIPTION:
        return isSetDescription();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((ReputationCategory$_Fields) field) {

      case CATEGORY_CODE:
        // The code comes back boxed as an Integer whether or not its set bit is on.
        return this.categoryCode;

      case CATEGORY_NAME:
        return this.categoryName;

      case DESCRIPTION:
        return this.description;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((ReputationCategory$_Fields) field) {

      case CATEGORY_CODE:
        // A null value only clears the set bit and leaves the old number in place. A non-null
        // value must be an Integer, or the cast throws ClassCastException.
        if (value == null) {
          setCategoryCodeIsSet(false);
        } else {
          this.categoryCode = (Integer) value;
          setCategoryCodeIsSet(true);
        }
        break;

      case CATEGORY_NAME:
        // Assigning null here is how the name is unset; the description case below works the same
        // way.
        this.categoryName = (String) value;
        break;

      case DESCRIPTION:
        this.description = (String) value;
        break;

    }
  }

  public ReputationCategory deepCopy() {
    ReputationCategory copy = new ReputationCategory();

    copy.categoryCode = this.categoryCode;
    // Copying the bitfield keeps the code's present or absent state. The strings can be shared
    // because String is immutable.
    copy.setFieldsBitfield = this.setFieldsBitfield;

    copy.categoryName = this.categoryName;

    copy.description = this.description;

    return copy;
  }

  public void clear() {

    // Clears the presence bit and zeroes the code, so a later write still sends category_code as
    // 0.
    setCategoryCodeIsSet(false);

    this.categoryCode = 0;

    this.categoryName = null;

    this.description = null;

  }
}
