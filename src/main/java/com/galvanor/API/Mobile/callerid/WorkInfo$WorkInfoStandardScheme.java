package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Fields are read in any order. Unknown ids, and known ids arriving with an unexpected code, go to
 * TProtocolUtil.a and leave the struct unchanged.
 */
class WorkInfo$WorkInfoStandardScheme extends StandardScheme
{
    @Override
    public void a(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.writeStruct(tProtocol, (WorkInfo)tBase);
    }
    
    @Override
    public void b(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.readStruct(tProtocol, (WorkInfo)tBase);
    }
    
    public void readStruct(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        // Nothing is cleared first, so a field absent from the input keeps the value the instance
        // already held.
        tProtocol.j();
        while (true) {
            final TField field = tProtocol.l();
            if (field.b == 0) {
                break;
            }
            switch (field.c) {
                case 1: {
                    // Only code 11, the string type declared for these ids, is stored. A mismatch
                    // leaves the field as it was.
                    if (field.b == 11) {
                        workInfo.companyName = tProtocol.z();
                        workInfo.setCompanyNameIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(tProtocol, field.b);
                    break;
                }
                case 2: {
                    if (field.b == 11) {
                        workInfo.department = tProtocol.z();
                        workInfo.setDepartmentIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(tProtocol, field.b);
                    break;
                }
                case 3: {
                    if (field.b == 11) {
                        // A repeated id overwrites the earlier string, so the last occurrence
                        // wins.
                        workInfo.title = tProtocol.z();
                        workInfo.setTitleIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(tProtocol, field.b);
                    break;
                }
                default: {
                    TProtocolUtil.a(tProtocol, field.b);
                    break;
                }
            }
            tProtocol.m();
        }
        tProtocol.k();
        workInfo.validate();
    }
    
    public void writeStruct(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        workInfo.validate();
        tProtocol.a(WorkInfo.structDesc);
        // A null field is omitted entirely, not written as an empty string.
        if (workInfo.companyName != null && workInfo.isSetCompanyName()) {
            tProtocol.a(WorkInfo.companyNameField);
            tProtocol.a(workInfo.companyName);
            tProtocol.c();
        }
        if (workInfo.department != null && workInfo.isSetDepartment()) {
            tProtocol.a(WorkInfo.departmentField);
            tProtocol.a(workInfo.department);
            tProtocol.c();
        }
        if (workInfo.title != null && workInfo.isSetTitle()) {
            tProtocol.a(WorkInfo.titleField);
            tProtocol.a(workInfo.title);
            tProtocol.c();
        }
        tProtocol.d();
        tProtocol.b();
    }
}
