/*
 * Reads and writes DirectoryDetailsArgs in Thrift's field-tagged form, with each value preceded by
 * its id and type byte. read and write cast the struct and pass it to readFields and writeFields.
 * validate runs after a full read and before any write, so a missing directory_id or language_tag
 * raises TProtocolException on either path, and a failing write emits nothing.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DirectoryDetailsArgs$DirectoryDetailsArgsStandardScheme extends StandardScheme {


    // Writes the struct
    @Override
    public void write(TProtocol protocol, TBase base)
        throws TException
    {
        writeFields(protocol, (DirectoryDetailsArgs)base);
    }

    // Reads the struct
    @Override
    public void read(TProtocol protocol, TBase base)
        throws TException
    {
        readFields(protocol, (DirectoryDetailsArgs)base);
    }

    public void readFields(TProtocol iprot, DirectoryDetailsArgs struct) throws org.apache.thrift.TException {
        TField schemeField;
        iprot.readStructBegin();
        // A field header whose type byte is 0 ends the loop. Ids other than 1 and 2 are skipped,
        // so extra fields in the stream are passed over.
        while (true)
        {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) { 
                break;
            }
            switch (schemeField.id) {
                case 1: // DIRECTORY_ID
                    // A field is stored only when its type byte is 11, the type both field
                    // descriptors declare. A field with any other type byte is skipped, leaving it
                    // null, so validate rejects the struct.
                    if (schemeField.type == 11) {
                        struct.directoryId = iprot.readString();
                        struct.setDirectoryIdIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // LANGUAGE_TAG
                    if (schemeField.type == 11) {
                        struct.languageTag = iprot.readString();
                        struct.setLanguageTagIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Both strings must have arrived by this point; an absent or skipped field is still null
        // and fails here.
        struct.validate();
    }

    public void writeFields(TProtocol oprot, DirectoryDetailsArgs struct) throws org.apache.thrift.TException {
        // Runs before writeStructBegin, so a struct that fails writes nothing at all.
        struct.validate();

        oprot.writeStructBegin(DirectoryDetailsArgs.STRUCT_DESC);
        if (struct.directoryId != null) {
            oprot.writeFieldBegin(DirectoryDetailsArgs.DIRECTORY_ID_FIELD_DESC);
            oprot.writeString(struct.directoryId);
            oprot.writeFieldEnd();
        }
        if (struct.languageTag != null) {
            oprot.writeFieldBegin(DirectoryDetailsArgs.LANGUAGE_TAG_FIELD_DESC);
            oprot.writeString(struct.languageTag);
            oprot.writeFieldEnd();
        }
        // The reader's loop stops on this marker.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
