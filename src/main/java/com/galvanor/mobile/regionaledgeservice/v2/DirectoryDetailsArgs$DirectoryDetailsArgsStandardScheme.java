package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * The reader dispatches on each field's id, so fields may arrive in any order. A repeated field
 * keeps its last value.
 */
class DirectoryDetailsArgs$DirectoryDetailsArgsStandardScheme extends StandardScheme {


    // Writes the struct
    @Override
    public void a(TProtocol protocol, TBase base)
        throws TException
    {
        writeFields(protocol, (DirectoryDetailsArgs)base);
    }

    // Reads the struct
    @Override
    public void b(TProtocol protocol, TBase base)
        throws TException
    {
        readFields(protocol, (DirectoryDetailsArgs)base);
    }

    public void readFields(TProtocol iprot, DirectoryDetailsArgs struct) throws org.apache.thrift.TException {
        TField schemeField;
        iprot.j();
        while (true)
        {
            schemeField = iprot.l();
            if (schemeField.b == 0) { 
                break;
            }
            switch (schemeField.c) {
                case 1: // DIRECTORY_ID
                    // A field with id 1 but a type other than 11 is not stored, so validate()
                    // later rejects the struct.
                    if (schemeField.b == 11) {
                        struct.directoryId = iprot.z();
                        struct.setDirectoryIdIsSet(true);
                    } else { 
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 2: // LANGUAGE_TAG
                    if (schemeField.b == 11) {
                        struct.languageTag = iprot.z();
                        struct.setLanguageTagIsSet(true);
                    } else { 
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                // Field ids other than 1 and 2 leave the struct unchanged.
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
            }
            iprot.m();
        }
        iprot.k();

        // Runs after the loop, so a missing field is reported only once every incoming field has
        // been handled.
        struct.validate();
    }

    public void writeFields(TProtocol oprot, DirectoryDetailsArgs struct) throws org.apache.thrift.TException {
        // An incomplete struct throws here before anything is written, so the null checks below
        // always pass.
        struct.validate();

        oprot.a(DirectoryDetailsArgs.STRUCT_DESC);
        if (struct.directoryId != null) {
            oprot.a(DirectoryDetailsArgs.DIRECTORY_ID_FIELD_DESC);
            oprot.a(struct.directoryId);
            oprot.c();
        }
        if (struct.languageTag != null) {
            oprot.a(DirectoryDetailsArgs.LANGUAGE_TAG_FIELD_DESC);
            oprot.a(struct.languageTag);
            oprot.c();
        }
        oprot.d();
        oprot.b();
    }

}
