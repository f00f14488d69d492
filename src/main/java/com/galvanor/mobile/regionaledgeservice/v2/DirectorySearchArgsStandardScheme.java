package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.coredata.basic.LatLong;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding: each field carries its id and wire type, so fields may arrive in any
 * order and unknown ids go to the default branch.
 */
class DirectorySearchArgsStandardScheme extends StandardScheme {
    DirectorySearchArgsStandardScheme() {
    }

    @Override
    public void a(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (DirectorySearchArgs) struct);
    }

    @Override
    public void b(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (DirectorySearchArgs) struct);
    }

    public void read(TProtocol iprot, DirectorySearchArgs struct) throws TException {
        iprot.j();

        // Loops until a field header with type 0, Thrift's stop type, ends the struct.
        while (true) {
            TField schemeField = iprot.l();
            if (schemeField.b == 0) {
                iprot.k();
                // Required ints are checked here rather than in validate, because only their set
                // bits show whether they arrived.
                if (!struct.isSetIndex()) {
                    throw new TProtocolException("Required field \'index\' was not found in serialized data! Struct: " + this.toString());
                }

                if (!struct.isSetCount()) {
                    throw new TProtocolException("Required field \'count\' was not found in serialized data! Struct: " + this.toString());
                }

                // validate then catches a missing keyword, coordinates or language_tag.
                struct.validate();
                return;
            }

            switch (schemeField.c) {
                case 1:
                    // A known id with an unexpected wire type is not stored. It goes to
                    // TProtocolUtil.a with its type, and the field stays unset.
                    if (schemeField.b == 11) {
                        struct.keyword = iprot.z();
                        struct.setKeywordIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 2:
                    if (schemeField.b == 12) {
                        // A new LatLong on each occurrence, so a repeated id replaces the earlier
                        // value.
                        struct.coordinates = new LatLong();
                        struct.coordinates.a(iprot);
                        struct.setCoordinatesIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 3:
                    if (schemeField.b == 8) {
                        struct.index = iprot.w();
                        struct.setIndexIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 4:
                    if (schemeField.b == 8) {
                        struct.count = iprot.w();
                        struct.setCountIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 5:
                    if (schemeField.b == 11) {
                        struct.searchId = iprot.z();
                        struct.setSearchIdIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 6:
                    if (schemeField.b == 11) {
                        struct.languageTag = iprot.z();
                        struct.setLanguageTagIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                // Unknown field ids are handed to TProtocolUtil.a by type and otherwise ignored.
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
            }

            iprot.m();
        }
    }

    public void write(TProtocol oprot, DirectorySearchArgs struct) throws TException {
        // Validates before emitting anything, so a struct missing a required field fails before
        // any output.
        struct.validate();
        oprot.a(DirectorySearchArgs.STRUCT_DESC);
        if (struct.keyword != null) {
            oprot.a(DirectorySearchArgs.KEYWORD_FIELD_DESC);
            oprot.a(struct.keyword);
            oprot.c();
        }

        if (struct.coordinates != null) {
            oprot.a(DirectorySearchArgs.COORDINATES_FIELD_DESC);
            struct.coordinates.b(oprot);
            oprot.c();
        }

        // index and count are always written, set or not, since both are required.
        oprot.a(DirectorySearchArgs.INDEX_FIELD_DESC);
        oprot.a(struct.index);
        oprot.c();
        oprot.a(DirectorySearchArgs.COUNT_FIELD_DESC);
        oprot.a(struct.count);
        oprot.c();
        // For this reference field, being non-null and isSetSearchId are the same test.
        if (struct.searchId != null && struct.isSetSearchId()) {
            oprot.a(DirectorySearchArgs.SEARCH_ID_FIELD_DESC);
            oprot.a(struct.searchId);
            oprot.c();
        }

        if (struct.languageTag != null) {
            oprot.a(DirectorySearchArgs.LANGUAGE_TAG_FIELD_DESC);
            oprot.a(struct.languageTag);
            oprot.c();
        }

        oprot.d();
        oprot.b();
    }
}
