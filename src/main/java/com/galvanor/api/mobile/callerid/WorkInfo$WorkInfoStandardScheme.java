/*
 * Encodes and decodes WorkInfo in Thrift's standard form. readStruct consumes tagged fields until
 * the STOP marker, storing the company name, department and title strings under ids 1 to 3.
 * writeStruct emits each non-null string under its descriptor and then the STOP marker. The
 * generic read and write overrides only cast and delegate. validate runs after reading and before
 * writing, though WorkInfo's version checks nothing.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class WorkInfo$WorkInfoStandardScheme extends StandardScheme
{
    @Override
    public void write(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.writeStruct(tProtocol, (WorkInfo)tBase);
    }
    
    @Override
    public void read(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.readStruct(tProtocol, (WorkInfo)tBase);
    }
    
    public void readStruct(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            final TField field = tProtocol.readFieldBegin();
            // Type 0 is the STOP marker that writeStruct ends with.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // Type 11 is Thrift's string type. An id 1 field of any other type is skipped,
                    // which leaves companyName null and therefore unset.
                    if (field.type == 11) {
                        workInfo.companyName = tProtocol.readString();
                        workInfo.setCompanyNameIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
                case 2: {
                    if (field.type == 11) {
                        workInfo.department = tProtocol.readString();
                        workInfo.setDepartmentIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
                case 3: {
                    if (field.type == 11) {
                        workInfo.title = tProtocol.readString();
                        workInfo.setTitleIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
                // Ids beyond 3 are skipped whole, so records with extra fields still decode.
                default: {
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
            }
            // Must pair with each readFieldBegin, including after a skip.
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        workInfo.validate();
    }
    
    public void writeStruct(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        workInfo.validate();
        tProtocol.writeStructBegin(WorkInfo.structDesc);
        // A null string is left out entirely, and the reader then leaves that field null. For
        // example, a record with only a title writes one field and then STOP.
        if (workInfo.companyName != null && workInfo.isSetCompanyName()) {
            tProtocol.writeFieldBegin(WorkInfo.companyNameField);
            tProtocol.writeString(workInfo.companyName);
            tProtocol.writeFieldEnd();
        }
        if (workInfo.department != null && workInfo.isSetDepartment()) {
            tProtocol.writeFieldBegin(WorkInfo.departmentField);
            tProtocol.writeString(workInfo.department);
            tProtocol.writeFieldEnd();
        }
        if (workInfo.title != null && workInfo.isSetTitle()) {
            tProtocol.writeFieldBegin(WorkInfo.titleField);
            tProtocol.writeString(workInfo.title);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
