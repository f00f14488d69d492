/*
 * Encodes and decodes DirectorySearchArgs in Thrift's standard field-tagged form. Each value is
 * preceded by its type and id, and the struct ends with a stop field. Reading loops over fields
 * until the stop marker, stores known ids whose type matches and skips the rest. It then checks
 * that index and count are present before calling validate. Writing validates first, then emits
 * the fields in id order.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.coredata.basic.LatLong;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DirectorySearchArgsStandardScheme extends StandardScheme {
    DirectorySearchArgsStandardScheme() {
    }

    /**
     * Untyped IScheme entry points. The cast routes each call to the typed overload of the same
     * name.
     */
    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (DirectorySearchArgs) struct);
    }

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (DirectorySearchArgs) struct);
    }

    public void read(TProtocol iprot, DirectorySearchArgs struct) throws TException {
        iprot.readStructBegin();

        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 marks the stop field. The presence checks run only here, after every field
            // has been read. index and count need these bitfield checks because validate does not
            // look at them.
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                if (!struct.isSetIndex()) {
                    throw new TProtocolException("Required field \'index\' was not found in serialized data! Struct: " + struct.toString());
                }

                if (!struct.isSetCount()) {
                    throw new TProtocolException("Required field \'count\' was not found in serialized data! Struct: " + struct.toString());
                }

                struct.validate();
                return;
            }

            // A known id that arrives with an unexpected type is skipped, not rejected. The field
            // stays absent and may fail the checks at the stop field.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        struct.keyword = iprot.readString();
                        struct.setKeywordIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 12) {
                        // A fresh LatLong is created before reading, so any earlier coordinates on
                        // the struct are replaced rather than merged.
                        struct.coordinates = new LatLong();
                        struct.coordinates.read(iprot);
                        struct.setCoordinatesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 8) {
                        struct.index = iprot.readI32();
                        struct.setIndexIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 8) {
                        struct.count = iprot.readI32();
                        struct.setCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == 11) {
                        struct.searchId = iprot.readString();
                        struct.setSearchIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == 11) {
                        struct.languageTag = iprot.readString();
                        struct.setLanguageTagIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped along with their whole payload, so extra fields from the
                // sender do not break decoding.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Called for every field, including skipped ones, to pair with readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, DirectorySearchArgs struct) throws TException {
        // Validating before writeStructBegin means a missing required field throws before anything
        // reaches the protocol.
        struct.validate();
        oprot.writeStructBegin(DirectorySearchArgs.STRUCT_DESC);
        if (struct.keyword != null) {
            oprot.writeFieldBegin(DirectorySearchArgs.KEYWORD_FIELD_DESC);
            oprot.writeString(struct.keyword);
            oprot.writeFieldEnd();
        }

        if (struct.coordinates != null) {
            oprot.writeFieldBegin(DirectorySearchArgs.COORDINATES_FIELD_DESC);
            struct.coordinates.write(oprot);
            oprot.writeFieldEnd();
        }

        // index and count are written every time; an unset one goes out as 0.
        oprot.writeFieldBegin(DirectorySearchArgs.INDEX_FIELD_DESC);
        oprot.writeI32(struct.index);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DirectorySearchArgs.COUNT_FIELD_DESC);
        oprot.writeI32(struct.count);
        oprot.writeFieldEnd();
        // search_id is written only when present. For a string, isSetSearchId is the same non-null
        // test.
        if (struct.searchId != null && struct.isSetSearchId()) {
            oprot.writeFieldBegin(DirectorySearchArgs.SEARCH_ID_FIELD_DESC);
            oprot.writeString(struct.searchId);
            oprot.writeFieldEnd();
        }

        if (struct.languageTag != null) {
            oprot.writeFieldBegin(DirectorySearchArgs.LANGUAGE_TAG_FIELD_DESC);
            oprot.writeString(struct.languageTag);
            oprot.writeFieldEnd();
        }

        // Emits the type-0 marker that the read loop waits for.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
