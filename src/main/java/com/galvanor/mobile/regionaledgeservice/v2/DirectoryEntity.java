/*
 * Models a Thrift union whose only member, business, holds a Business struct. TUnion keeps the
 * chosen member and its value in setField_ and value_ and runs the read and write sequence. It
 * calls the hooks here to read or write the value for an id, look up field descriptors and check
 * value types. Reading is lenient in the standard encoding but strict in the tuple encoding, where
 * an unknown id fails. equals and compareTo look first at which member is set and then at the
 * value.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.api.mobile.callerid.v2.Business;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class DirectoryEntity extends TUnion {
    /**
     * Id 1 with type 12, Thrift's struct type; getFieldDesc returns it, and the standard read
     * compares incoming types against it.
     */
    private static final TField BUSINESS_FIELD_DESC = new TField("business", (byte) 12, (short) 1);
    private static final TStruct STRUCT_DESC = new TStruct("DirectoryEntity");
    public static final Map<DirectoryEntity$_Fields, FieldMetaData> metaDataMap;

    static {
        Map<DirectoryEntity$_Fields, FieldMetaData> tmpMap = new EnumMap<>(DirectoryEntity$_Fields.class);
        // Requirement byte 3 is Thrift's default level, neither required nor optional.
        tmpMap.put(DirectoryEntity$_Fields.BUSINESS, new FieldMetaData("business", (byte) 3, new StructMetaData((byte) 12, Business.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DirectoryEntity.class, metaDataMap);
    }

    @Override
    protected TField getFieldDesc(TFieldIdEnum field) {
        // The cast throws ClassCastException for a field enum of another struct.
        return getFieldDesc((DirectoryEntity$_Fields) field);
    }

    @Override
    protected TFieldIdEnum enumForId(short fieldId) {
        // Goes through the short overload, which throws IllegalArgumentException for an unknown
        // id, unlike fieldForId(int), which returns null.
        return fieldForId(fieldId);
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((DirectoryEntity) other);
    }

    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        Object obj = null;
        // Any id other than 1 has its value skipped and returns null.
        DirectoryEntity$_Fields setField = DirectoryEntity$_Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case BUSINESS:
                    // If id 1 arrives with a type that differs from BUSINESS_FIELD_DESC.type, the value
                    // is skipped and null is returned.
                    if (field.type != BUSINESS_FIELD_DESC.type) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    }
                    Business business = new Business();
                    business.read(iprot);
                    obj = business;
                    break;
                default:
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            // Skipping consumes the unknown value by its type, keeping the protocol positioned at
            // the next field.
            TProtocolUtil.skip(iprot, field.type);
        }
        return obj;
    }

    @Override
    protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
        // Only BUSINESS is handled; any other this.setField_ throws IllegalStateException.
        switch ((DirectoryEntity$_Fields) this.setField_) {
            case BUSINESS:
                ((Business) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        // Only an id is passed here, with no type, so an unknown value cannot be skipped and the
        // read fails instead.
        DirectoryEntity$_Fields setField = DirectoryEntity$_Fields.findByThriftId(fieldID);
        if (setField == null) {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case BUSINESS:
                // No type check happens here, unlike the standard read, because this hook receives
                // no field type to check.
                Business business = new Business();
                business.read(iprot);
                return business;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    @Override
    protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
        // The cast of value_ to Business relies on checkType having admitted only Business values
        // for BUSINESS.
        switch ((DirectoryEntity$_Fields) this.setField_) {
            case BUSINESS:
                ((Business) this.value_).write(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
        }
    }

    protected TField getFieldDesc(DirectoryEntity$_Fields setField) {
        // A null setField fails in the switch with NullPointerException before any case is
        // reached.
        switch (setField) {
            case BUSINESS:
                return BUSINESS_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    protected DirectoryEntity$_Fields fieldForId(short fieldId) {
        return DirectoryEntity$_Fields.findByThriftIdOrThrow(fieldId);
    }

    public Business getBusiness() {
        if (getSetField() == DirectoryEntity$_Fields.BUSINESS) {
            return (Business)getFieldValue();
        }
        // When getSetField() is anything other than BUSINESS, this throws rather than returning null.
        throw new RuntimeException("Cannot get field 'business' because union is currently set to " + getFieldDesc((DirectoryEntity$_Fields)getSetField()).name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DirectoryEntity ? isEqualTo((DirectoryEntity) other) : false;
    }

    public boolean isEqualTo(DirectoryEntity other) {
        // Two unions are equal only when the same member is set and the values are equal by
        // Business.equals.
        return other != null &&getSetField() == other.getSetField() &&getFieldValue().equals(other.getFieldValue());
    }

    @Override
    public int hashCode() {
        // Every union hashes to 0, so equal unions always share a hash code.
        return 0;
    }

    public int compareTo(DirectoryEntity other) {
        // Orders by getSetField() first and compares getFieldValue() only on a tie.
        int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable) other.getSetField());
        if (lastComparison == 0) {
            // With the same member set, the two Business values are compared through TBaseHelper.
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    // TUnion calls this before storing a value; for BUSINESS only a Business instance passes.
    switch ((DirectoryEntity$_Fields) setField) {

      case BUSINESS:
        if (value instanceof Business) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Business for field BUSINESS, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  /**
   * Leaves the union with no member set.
   */
  public DirectoryEntity() {
    super();
  }

  public DirectoryEntity(DirectoryEntity other) {
    // TUnion's copy constructor takes over the set member and value of other.
    super(other);
  }

  public DirectoryEntity deepCopy() {
    return new DirectoryEntity(this);
  }

  public DirectoryEntity$_Fields fieldForId(int fieldId) {
    // Returns null for an unknown id, where fieldForId(short) throws.
    return DirectoryEntity$_Fields.findByThriftId(fieldId);
  }
}
