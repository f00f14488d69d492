/*
 * Encodes and decodes WorkInfo in Thrift's compact tuple form, which carries no field ids or
 * types. A three-bit set records which of companyName (bit 0), department (bit 1) and title (bit
 * 2) are non-null. Only those strings follow, in the same order, so the write and read sides must
 * keep matching bit numbers and field order.
 */
package com.galvanor.api.mobile.callerid;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class WorkInfo$WorkInfoTupleScheme extends TupleScheme<WorkInfo>
{
    // Writes the set-field bits followed by the set fields.
    @Override
    public void write(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        final TTupleProtocol tTupleProtocol = (TTupleProtocol)tProtocol;
        final BitSet set = new BitSet();
        if (workInfo.isSetCompanyName()) {
            set.set(0);
        }
        if (workInfo.isSetDepartment()) {
            set.set(1);
        }
        if (workInfo.isSetTitle()) {
            set.set(2);
        }
        // Width 3 must match readBitSet(3). For example, with company and title set, bits 0 and 2
        // are on, and those two strings follow with nothing for department.
        tTupleProtocol.writeBitSet(set, 3);
        if (workInfo.isSetCompanyName()) {
            tTupleProtocol.writeString(workInfo.companyName);
        }
        if (workInfo.isSetDepartment()) {
            tTupleProtocol.writeString(workInfo.department);
        }
        if (workInfo.isSetTitle()) {
            tTupleProtocol.writeString(workInfo.title);
        }
    }
    
    // Reads the set-field bits followed by the set fields.
    @Override
    public void read(final TProtocol tProtocol, final WorkInfo workInfo) throws TException {
        final TTupleProtocol tTupleProtocol = (TTupleProtocol)tProtocol;
        final BitSet set = tTupleProtocol.readBitSet(3);
        if (set.get(0)) {
            workInfo.companyName = tTupleProtocol.readString();
            workInfo.setCompanyNameIsSet(true);
        }
        if (set.get(1)) {
            workInfo.department = tTupleProtocol.readString();
            workInfo.setDepartmentIsSet(true);
        }
        if (set.get(2)) {
            workInfo.title = tTupleProtocol.readString();
            workInfo.setTitleIsSet(true);
        }
    }
}
