/*
 * Encodes and decodes ReputationInfo in Thrift's standard form, where each value is preceded by
 * its field id and type. The generic read and write overrides cast the struct and hand off to
 * readStruct and writeStruct. Those methods fill or drain riskScore, reputationCategory and their
 * set-flags directly. Both sides call the struct's validate: reading calls it after all fields are
 * in, and writing calls it before any byte goes out.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class ReputationInfo$ReputationInfoStandardScheme extends StandardScheme
{
    @Override
    public void write(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.writeStruct(tProtocol, (ReputationInfo)tBase);
    }
    
    @Override
    public void read(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.readStruct(tProtocol, (ReputationInfo)tBase);
    }
    
    public void readStruct(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            final TField field = tProtocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the field list that writeStruct closes
            // with writeFieldStop.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // Type 6 is Thrift's 16-bit integer. An id 1 field of any other type is
                    // skipped rather than misread.
                    if (field.type == 6) {
                        reputationInfo.riskScore = tProtocol.readI16();
                        reputationInfo.setRiskScoreIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
                case 2: {
                    // Type 12 is a nested struct, so a fresh ReputationCategory reads itself from
                    // the same protocol.
                    if (field.type == 12) {
                        (reputationInfo.reputationCategory = new ReputationCategory()).read(tProtocol);
                        reputationInfo.setReputationCategoryIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
                // Unknown ids are skipped whole, so data from peers that send extra fields still
                // parses.
                default: {
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
            }
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        reputationInfo.validate();
    }
    
    public void writeStruct(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
        reputationInfo.validate();
        tProtocol.writeStructBegin(ReputationInfo.structDesc);
        // An unset score is left out entirely, and the reader then leaves its flag clear.
        if (reputationInfo.isSetRiskScore()) {
            tProtocol.writeFieldBegin(ReputationInfo.riskScoreField);
            tProtocol.writeI16(reputationInfo.riskScore);
            tProtocol.writeFieldEnd();
        }
        if (reputationInfo.reputationCategory != null && reputationInfo.isSetReputationCategory()) {
            tProtocol.writeFieldBegin(ReputationInfo.reputationCategoryField);
            reputationInfo.reputationCategory.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
