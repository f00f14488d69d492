package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Fields are read in whatever order they arrive. Ids not listed, and ids arriving with an
 * unexpected code, go to TProtocolUtil.a and leave the struct unchanged.
 */
class ReputationInfo$ReputationInfoStandardScheme extends StandardScheme
{
    @Override
    public void a(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.writeStruct(tProtocol, (ReputationInfo)tBase);
    }
    
    @Override
    public void b(final TProtocol tProtocol, final TBase tBase) throws TException {
        this.readStruct(tProtocol, (ReputationInfo)tBase);
    }
    
    public void readStruct(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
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
                    // The score is stored only when the code matches the 6 given in
                    // riskScoreField. Otherwise it stays as it was.
                    if (field.b == 6) {
                        reputationInfo.riskScore = tProtocol.v();
                        reputationInfo.setRiskScoreIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(tProtocol, field.b);
                    break;
                }
                case 2: {
                    if (field.b == 12) {
                        (reputationInfo.reputationCategory = new ReputationCategory()).a(tProtocol);
                        reputationInfo.setReputationCategoryIsSet(true);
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
        // Validation runs only after the whole struct is consumed.
        reputationInfo.validate();
    }
    
    public void writeStruct(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
        // Validation runs before anything is written, so a failing nested struct emits nothing.
        reputationInfo.validate();
        tProtocol.a(ReputationInfo.structDesc);
        // An unset score is omitted entirely, not written as 0.
        if (reputationInfo.isSetRiskScore()) {
            tProtocol.a(ReputationInfo.riskScoreField);
            tProtocol.a(reputationInfo.riskScore);
            tProtocol.c();
        }
        if (reputationInfo.reputationCategory != null && reputationInfo.isSetReputationCategory()) {
            tProtocol.a(ReputationInfo.reputationCategoryField);
            reputationInfo.reputationCategory.b(tProtocol);
            tProtocol.c();
        }
        tProtocol.d();
        tProtocol.b();
    }
}
