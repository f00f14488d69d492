/*
 * Reads and writes a ReputationCategory using Thrift's field-tagged standard encoding. Reading
 * loops over incoming fields: id 1 is taken as a 32-bit category code, and ids 2 and 3 as the name
 * and description strings. Unknown ids and wrong types are skipped. At the stop marker the reader
 * insists that the code was seen before it validates. Writing always emits the code, emits name
 * and description only when they are non-null, and then writes the stop marker.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ReputationCategory$ReputationCategoryStandardScheme extends StandardScheme<ReputationCategory> {
    @Override
    public void read(TProtocol protocol, ReputationCategory category) throws TException {
        this.readStruct(protocol, category);
    }

    @Override
    public void write(TProtocol protocol, ReputationCategory category) throws TException {
        this.writeStruct(protocol, category);
    }

    public void readStruct(TProtocol protocol, ReputationCategory category) throws TException {
        protocol.readStructBegin();

        while(true) {
            TField field = protocol.readFieldBegin();
            if(field.type == 0) {
                protocol.readStructEnd();
                // category_code is required. A stream without field 1, or with field 1 under a
                // non-i32 type (and so skipped), fails here with a TProtocolException that
                // includes the partly filled struct.
                if(!category.isSetCategoryCode()) {
                    throw new TProtocolException("Required field \'category_code\' was not found in serialized data! Struct: " + category.toString());
                }

                category.validate();
                return;
            }

            switch(field.id) {
                case 1:
                    if(field.type == 8) {
                        category.categoryCode = protocol.readI32();
                        // An int cannot be null, so the code's presence is recorded as a bit in
                        // the struct's bitfield rather than inferred from the value.
                        category.setCategoryCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if(field.type == 11) {
                        category.categoryName = protocol.readString();
                        category.setCategoryNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if(field.type == 11) {
                        category.description = protocol.readString();
                        category.setDescriptionIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }

            // Called after every field, skipped ones included, to keep the protocol in step before
            // the next field header.
            protocol.readFieldEnd();
        }
    }

    public void writeStruct(TProtocol protocol, ReputationCategory category) throws TException {
        category.validate();
        protocol.writeStructBegin(ReputationCategory.structDesc);
        // The code is written unconditionally, even when its set bit is clear. In that case
        // whatever the int holds, 0 after clear, goes on the wire.
        protocol.writeFieldBegin(ReputationCategory.categoryCodeField);
        protocol.writeI32(category.categoryCode);
        protocol.writeFieldEnd();
        // The null check decides inclusion; an absent name produces no field header at all.
        if(category.categoryName != null && category.isSetCategoryName()) {
            protocol.writeFieldBegin(ReputationCategory.categoryNameField);
            protocol.writeString(category.categoryName);
            protocol.writeFieldEnd();
        }

        if(category.description != null && category.isSetDescription()) {
            protocol.writeFieldBegin(ReputationCategory.descriptionField);
            protocol.writeString(category.description);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
