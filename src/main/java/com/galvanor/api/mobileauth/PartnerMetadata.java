/*
 * A Thrift union that holds at most one of two partner metadata structs, SamsungMetadata under id
 * 1 or ZTEMetadata under id 2, in the setField_ and value_ state inherited from TUnion. TUnion
 * drives reading and writing and calls back into the hooks here for field descriptors, id lookup,
 * type checks and per-scheme value encoding. Those hooks only read or write the single held value.
 * Equality and ordering compare the chosen alternative first and its value second.
 */
package com.galvanor.api.mobileauth;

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

public class PartnerMetadata
        extends TUnion {
    private static final TStruct STRUCT_DESC = new TStruct("PartnerMetadata");
    private static final TField SAMSUNG_METADATA_FIELD_DESC = new TField("samsungMetadata", (byte) 12, (short) 1);
    private static final TField ZTE_METADATA_FIELD_DESC = new TField("zteMetadata", (byte) 12, (short) 2);
    public static final Map<PartnerMetadata$_Fields, FieldMetaData> metaDataMap;

    // Field descriptor of the given field
    @Override
    protected TField getFieldDesc(TFieldIdEnum setField) {
        // TUnion passes its generic field enum; the cast routes it to the typed switch below.
        return getFieldDesc((PartnerMetadata$_Fields) setField);
    }

    // Field enum for a thrift field id
    @Override
    protected TFieldIdEnum enumForId(short fieldId) {
        // With a short argument this resolves to fieldForId(short), the strict lookup, so an
        // unknown id throws IllegalArgumentException, whereas the public int overload returns
        // null.
        return fieldForId(fieldId);
    }

    @Override
    public int compareTo(Object other) {
        return compareToValue((PartnerMetadata) other);
    }

    protected TField getFieldDesc(PartnerMetadata$_Fields setField) {
        switch (setField) {
            case SAMSUNG_METADATA:
                return SAMSUNG_METADATA_FIELD_DESC;
            case ZTE_METADATA:
                return ZTE_METADATA_FIELD_DESC;
        }
        throw new IllegalArgumentException("Unknown field id " + setField);
    }

    // Reads the value of the set field with the standard scheme
    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field)
            throws TException {
        // An unknown id has its value skipped and returns null instead of throwing.
        PartnerMetadata$_Fields setField = PartnerMetadata$_Fields.findByThriftId(field.id);
        if (setField != null) {
            switch (setField) {
                case SAMSUNG_METADATA:
                    SamsungMetadata _SamsungMetadata;
                    // The wire type must equal the descriptor's type, 12 for struct; a known id
                    // carrying another type is also skipped and yields null.
                    if (field.type == SAMSUNG_METADATA_FIELD_DESC.type) {
                        _SamsungMetadata = new SamsungMetadata();
                        _SamsungMetadata.read(iprot);
                        return _SamsungMetadata;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
                case ZTE_METADATA:
                    ZTEMetadata _ZTEMetadata;
                    if (field.type == ZTE_METADATA_FIELD_DESC.type) {
                        _ZTEMetadata = new ZTEMetadata();
                        _ZTEMetadata.read(iprot);
                        return _ZTEMetadata;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    return null;
            }
            throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
        TProtocolUtil.skip(iprot, field.type);
        return null;
    }

    // Writes the value of the set field with the standard scheme
    @Override
    protected void standardSchemeWriteValue(TProtocol oprot)
            throws TException {
        // setField_ decides which cast applies, so value_ must hold the class matching that
        // alternative, which checkType and the setters keep true.
        switch ((PartnerMetadata$_Fields) this.setField_) {
            case SAMSUNG_METADATA:
                SamsungMetadata SamsungMetadata = (SamsungMetadata) this.value_;
                SamsungMetadata.write(oprot);
                return;
            case ZTE_METADATA:
                ZTEMetadata ZTE_METADATA = (ZTEMetadata) this.value_;
                ZTE_METADATA.write(oprot);
                return;
        }
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }

    // Reads the value of the given field with the tuple scheme
    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        // The tuple reader gets only an id and no wire type, so it cannot skip an unknown
        // alternative and raises TProtocolException instead.
        PartnerMetadata$_Fields setField = PartnerMetadata$_Fields.findByThriftId(fieldID);
        if (setField == null) {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case SAMSUNG_METADATA:
                SamsungMetadata SAMSUNG_METADATA = new SamsungMetadata();
                SAMSUNG_METADATA.read(iprot);
                return SAMSUNG_METADATA;
            case ZTE_METADATA:
                ZTEMetadata ZTE_METADATA = new ZTEMetadata();
                ZTE_METADATA.read(iprot);
                return ZTE_METADATA;
        }
        throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }

    // Writes the value of the set field with the tuple scheme
    @Override
    protected void tupleSchemeWriteValue(TProtocol oprot)
            throws TException {
        switch ((PartnerMetadata$_Fields) this.setField_) {
            case SAMSUNG_METADATA:
                SamsungMetadata SAMSUNG_METADATA = (SamsungMetadata) this.value_;
                SAMSUNG_METADATA.write(oprot);
                return;
            case ZTE_METADATA:
                ZTEMetadata ZTE_METADATA = (ZTEMetadata) this.value_;
                ZTE_METADATA.write(oprot);
                return;
        }
        throw new IllegalStateException("Cannot write union with unknown field " + this.setField_);
    }

    // Struct descriptor
    @Override
    protected TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Strict id lookup used by enumForId; the int overload further down is the lenient one.
     */
    protected PartnerMetadata$_Fields fieldForId(short fieldId) {
        return PartnerMetadata$_Fields.findByThriftIdOrThrow(fieldId);
    }

    /**
     * Rejects null, then replaces whichever alternative was held, assigning setField_ and value_
     * directly.
     */
    public void setZteMetadata(ZTEMetadata value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.setField_ = PartnerMetadata$_Fields.ZTE_METADATA;
        this.value_ = value;
    }

    @Override
    public boolean equals(Object other) {
        if ((other instanceof PartnerMetadata)) {
            return deepEquals((PartnerMetadata) other);
        }
        return false;
    }

    public boolean deepEquals(PartnerMetadata other) {
        if (other == null) {
            return false;
        }
        // Different alternatives never match, so a Samsung value and a ZTE value are unequal
        // before their contents are compared.
        if (getSetField() != other.getSetField()) {
            return false;
        }
        return getFieldValue().equals(other.getFieldValue());
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareToValue(PartnerMetadata other) {
        // Enum comparison follows declaration order, so a union holding SAMSUNG_METADATA sorts
        // before one holding ZTE_METADATA; only when both hold the same alternative are the values
        // compared.
        int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(), (Comparable) other.getSetField());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
        }
        return lastComparison;
    }

    static {
        // Both alternatives are described as structs; the map is wrapped read-only and registered
        // under PartnerMetadata.class.
        Map<PartnerMetadata$_Fields, FieldMetaData> tmpMap = new EnumMap(PartnerMetadata$_Fields.class);
        tmpMap.put(PartnerMetadata$_Fields.SAMSUNG_METADATA, new FieldMetaData("samsungMetadata", (byte) 3, new StructMetaData((byte) 12, SamsungMetadata.class)));
        tmpMap.put(PartnerMetadata$_Fields.ZTE_METADATA, new FieldMetaData("zteMetadata", (byte) 3, new StructMetaData((byte) 12, ZTEMetadata.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PartnerMetadata.class, metaDataMap);
    }

  /**
   * Checks a value against the chosen field; for example, a ZTEMetadata offered for
   * SAMSUNG_METADATA throws ClassCastException naming ZTEMetadata.
   */
  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    switch ((PartnerMetadata$_Fields) setField) {

      case SAMSUNG_METADATA:
        if (value instanceof SamsungMetadata) {
          break;
        }
        throw new ClassCastException("Was expecting value of type SamsungMetadata for field SAMSUNG_METADATA, but got " + value.getClass().getSimpleName());

      case ZTE_METADATA:
        if (value instanceof ZTEMetadata) {
          break;
        }
        throw new ClassCastException("Was expecting value of type ZTEMetadata for field ZTE_METADATA, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public PartnerMetadata() {
    super();
  }

  /**
   * Copying is left to TUnion's copy constructor, which deepCopy below also uses.
   */
  public PartnerMetadata(PartnerMetadata other) {
    super(other);
  }

  public PartnerMetadata deepCopy() {
    return new PartnerMetadata(this);
  }

  /**
   * Lenient public lookup: an unknown id gives null here, whereas the short overload above throws.
   */
  public PartnerMetadata$_Fields fieldForId(int fieldId) {
    return PartnerMetadata$_Fields.findByThriftId(fieldId);
  }
}
