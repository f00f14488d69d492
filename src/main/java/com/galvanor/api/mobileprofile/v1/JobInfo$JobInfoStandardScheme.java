/*
 * Reads and writes a JobInfo in the tagged form, where each value follows a field header carrying
 * its id and type, and a stop marker ends the struct. JobInfo.read and write reach this class
 * through its factory when the protocol reports the standard scheme. The untyped read and write
 * overrides cast to JobInfo and hand off to readStruct and writeStruct. Both of those call
 * JobInfo.validate: writeStruct before emitting anything, readStruct after the last field is in.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class JobInfo$JobInfoStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
        // The cast means any other TBase throws ClassCastException before anything is written.
        writeStruct(protocol, (JobInfo) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (JobInfo) base);
    }

    /**
     * Reading stops at a field whose type is 0. A known id arriving with an unexpected type is passed to
     * TProtocolUtil.a and not stored. A repeated id overwrites the earlier value.
     */
    public void readStruct(TProtocol iprot, JobInfo struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        // This loop ends only at the break below or at an exception thrown by the protocol.
        while (true)
        {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            // Dispatch is by id, and each case also checks the type against the matching
            // descriptor in JobInfo: 11 for the two strings and 12 for source_info.
            switch (schemeField.id) {
                case 1: // COMPANY
                    if (schemeField.type == 11) {
                        struct.company = iprot.readString();
                        // Passing true leaves the field as is, because only false clears it;
                        // company counts as set here because it is now non-null.
                        struct.setCompany(true);
                    } else {
                        // skip consumes the whole value of the given type, so the next
                        // readFieldBegin starts at the following header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // POSITION
                    if (schemeField.type == 11) {
                        struct.position = iprot.readString();
                        struct.setPosition(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // SOURCE_INFO
                    if (schemeField.type == 12) {
                        // A fresh SourceInfo is filled by its own read, which takes its nested
                        // fields from the same protocol.
                        struct.sourceInfo = new SourceInfo();
                        struct.sourceInfo.read(iprot);
                        struct.setSourceInfo(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are consumed and dropped, so input with fields this class lacks
                    // can still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // This runs after every field is in, so it sees the whole struct; for JobInfo it only
        // checks sourceInfo when one is present.
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, JobInfo struct) throws TException {
        // Validation comes before writeStructBegin, so a struct that fails validation produces no
        // output.
        struct.validate();

        oprot.writeStructBegin(JobInfo.structDesc);
        // Null fields are left out of the output; isSetCompany is the same null test, so the inner
        // check adds no further condition.
        if (struct.company != null) {
            if (struct.isSetCompany()) {
                oprot.writeFieldBegin(JobInfo.companyFieldDesc);
                oprot.writeString(struct.company);
                oprot.writeFieldEnd();
            }
        }
        if (struct.position != null) {
            if (struct.isSetPosition()) {
                oprot.writeFieldBegin(JobInfo.positionFieldDesc);
                oprot.writeString(struct.position);
                oprot.writeFieldEnd();
            }
        }
        if (struct.sourceInfo != null) {
            if (struct.isSetSourceInfo()) {
                oprot.writeFieldBegin(JobInfo.sourceInfoFieldDesc);
                // SourceInfo writes its own nested struct, with its own stop marker, inside this
                // field.
                struct.sourceInfo.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        // On the reading side, this stop marker is what ends readStruct's loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
