/*
 * Encodes DirectoryDetailsArgs as two bare strings, directory_id then language_tag, with no ids,
 * types or stop marker. The reader takes them back in the same order, marks both as set and does
 * not call validate. The fixed order is the only contract between the two sides, and the writer
 * expects both strings to be non-null.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DirectoryDetailsArgs$DirectoryDetailsArgsTupleScheme extends TupleScheme<DirectoryDetailsArgs> {


    // Writes the struct
    @Override
    public void write(TProtocol prot, DirectoryDetailsArgs struct)
        throws TException
    {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeString(struct.directoryId);
        oprot.writeString(struct.languageTag);
    }

    // Reads the struct
    @Override
    public void read(TProtocol prot, DirectoryDetailsArgs struct)
        throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        struct.directoryId = iprot.readString();
        struct.setDirectoryIdIsSet(true);
        struct.languageTag = iprot.readString();
        struct.setLanguageTagIsSet(true);
    }
}
