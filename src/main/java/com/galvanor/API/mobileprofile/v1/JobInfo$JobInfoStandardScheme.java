package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * The reader accepts fields in any order. Unknown ids and wrong-typed fields are skipped, and
 * those fields stay unset.
 */
class JobInfo$JobInfoStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol protocol, TBase base) throws TException {
        writeStruct(protocol, (JobInfo) base);
    }

    @Override
    public void b(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (JobInfo) base);
    }

    /**
     * Reading stops at a field whose b is 0. A known id arriving with an unexpected b is passed to
     * TProtocolUtil.a and not stored. A repeated id overwrites the earlier value.
     */
    public void readStruct(TProtocol iprot, JobInfo struct) throws TException {
        TField schemeField;
        iprot.j();
        while (true)
        {
            schemeField = iprot.l();
            if (schemeField.b == 0) {
                break;
            }
            switch (schemeField.c) {
                case 1: // COMPANY
                    if (schemeField.b == 11) {
                        struct.company = iprot.z();
                        struct.setCompany(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 2: // POSITION
                    if (schemeField.b == 11) {
                        struct.position = iprot.z();
                        struct.setPosition(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 3: // SOURCE_INFO
                    if (schemeField.b == 12) {
                        // A new SourceInfo is made each time, so a repeated field never merges
                        // into an earlier value.
                        struct.sourceInfo = new SourceInfo();
                        struct.sourceInfo.a(iprot);
                        struct.setSourceInfo(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
            }
            iprot.m();
        }
        iprot.k();
        // Validation runs only after the last field, so the order of fields in the input does not
        // matter.
        struct.validate();
    }

    /**
     * Validation comes first, so a failing sourceInfo throws before anything of this struct is
     * written. Unset fields are left out of the output entirely.
     */
    public void writeStruct(TProtocol oprot, JobInfo struct) throws TException {
        struct.validate();

        oprot.a(JobInfo.structDesc);
        if (struct.company != null) {
            if (struct.isSetCompany()) {
                oprot.a(JobInfo.companyFieldDesc);
                oprot.a(struct.company);
                oprot.c();
            }
        }
        if (struct.position != null) {
            if (struct.isSetPosition()) {
                oprot.a(JobInfo.positionFieldDesc);
                oprot.a(struct.position);
                oprot.c();
            }
        }
        if (struct.sourceInfo != null) {
            if (struct.isSetSourceInfo()) {
                oprot.a(JobInfo.sourceInfoFieldDesc);
                struct.sourceInfo.b(oprot);
                oprot.c();
            }
        }
        oprot.d();
        oprot.b();
    }

}
