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

/**
 * Union with a single member, business, under id 1.
 */
public class DirectoryEntity extends TUnion {
    private static final TField BUSINESS_FIELD_DESC = new TField("business", (byte) 12, (short) 1);
    private static final TStruct STRUCT_DESC = new TStruct("DirectoryEntity");
    public static final Map<DirectoryEntity$_Fields, FieldMetaData> metaDataMap;

    static {
        Map<DirectoryEntity$_Fields, FieldMetaData> tmpMap = new EnumMap<>(DirectoryEntity$_Fields.class);
        tmpMap.put(DirectoryEntity$_Fields.BUSINESS, new FieldMetaData("business", (byte) 3, new StructMetaData((byte) 12, Business.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DirectoryEntity.class, metaDataMap);
    }

    @Override
    protected TField a(TFieldIdEnum field) {
        return getFieldDesc((DirectoryEntity$_Fields) field);
    }

    @Override
    protected TFieldIdEnum enumForId(short fieldId) {
        return fieldForId(fieldId);
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((DirectoryEntity) other);
    }

    @Override
    protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
        Object obj = null;
        // Any id other than 1 returns null without the value being consumed.
        DirectoryEntity$_Fields setField = DirectoryEntity$_Fields.findByThriftId(field.c);
        if (setField != null) {
            switch (setField) {
                case BUSINESS:
                    // If id 1 arrives with a b that differs from BUSINESS_FIELD_DESC.b, the value
                    // is skipped and null is returned.
                    if (field.b != BUSINESS_FIELD_DESC.b) {
                        TProtocolUtil.skip(iprot, field.b);
                        break;
                    }
                    Business business = new Business();
                    business.a(iprot);
                    obj = business;
                    break;
                default:
                    // Reachable only if a constant is added to DirectoryEntity$_Fields without a
                    // matching case here.
                    throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
            }
        }
        return obj;
    }

    @Override
    protected void c(TProtocol oprot) throws TException {
        // Only BUSINESS is handled; any other this.c throws IllegalStateException.
        switch ((DirectoryEntity$_Fields) this.c) {
            case BUSINESS:
                ((Business) this.b).b(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.c);
        }
    }

    @Override
    protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
        DirectoryEntity$_Fields setField = DirectoryEntity$_Fields.findByThriftId(fieldID);
        // Unlike the standard read, an unknown id is an error here, and no b check is made for id
        // 1.
        if (setField == null) {
            throw new TProtocolException("Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case BUSINESS:
                Business business = new Business();
                business.a(iprot);
                return business;
            default:
                throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
    }

    @Override
    protected void d(TProtocol oprot) throws TException {
        // Same dispatch as c: anything but BUSINESS throws IllegalStateException.
        switch ((DirectoryEntity$_Fields) this.c) {
            case BUSINESS:
                ((Business) this.b).b(oprot);
                return;
            default:
                throw new IllegalStateException("Cannot write union with unknown field " + this.c);
        }
    }

    protected TField getFieldDesc(DirectoryEntity$_Fields setField) {
        switch (setField) {
            case BUSINESS:
                return BUSINESS_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    @Override
    protected TStruct a() {
        return STRUCT_DESC;
    }

    protected DirectoryEntity$_Fields fieldForId(short fieldId) {
        // Throws IllegalArgumentException for unknown ids instead of returning null.
        return DirectoryEntity$_Fields.findByThriftIdOrThrow(fieldId);
    }

    public Business getBusiness() {
        if (j() == DirectoryEntity$_Fields.BUSINESS) {
            return (Business) k();
        }
        // When j() is anything other than BUSINESS, this throws rather than returning null.
        throw new RuntimeException("Cannot get field 'business' because union is currently set to " + getFieldDesc((DirectoryEntity$_Fields) j()).a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DirectoryEntity ? isEqualTo((DirectoryEntity) other) : false;
    }

    public boolean isEqualTo(DirectoryEntity other) {
        return other != null && j() == other.j() && k().equals(other.k());
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareTo(DirectoryEntity other) {
        // Orders by j() first and compares k() only on a tie.
        int lastComparison = TBaseHelper.compareTo((Comparable) j(), (Comparable) other.j());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(k(), other.k());
        }
        return lastComparison;
    }
}
