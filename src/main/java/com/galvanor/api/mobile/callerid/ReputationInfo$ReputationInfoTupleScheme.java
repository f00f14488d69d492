/*
 * Encodes and decodes ReputationInfo in Thrift's compact tuple form, which carries no field ids or
 * types. A two-bit set marks which of riskScore (bit 0) and reputationCategory (bit 1) follow. The
 * values then come in that same order, so the writer and reader here must keep identical bit
 * positions and field order.
 */
package com.galvanor.api.mobile.callerid;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ReputationInfo$ReputationInfoTupleScheme extends TupleScheme<ReputationInfo>
{
    // Writes the set-field bits followed by the set fields.
    @Override
    public void write(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
        final TTupleProtocol tTupleProtocol = (TTupleProtocol)tProtocol;
        final BitSet set = new BitSet();
        if (reputationInfo.isSetRiskScore()) {
            set.set(0);
        }
        if (reputationInfo.isSetReputationCategory()) {
            set.set(1);
        }
        // Width 2 must match readBitSet(2). For example, with only the category set, bit 1 is on
        // and bit 0 off, and only the category's bytes follow.
        tTupleProtocol.writeBitSet(set, 2);
        if (reputationInfo.isSetRiskScore()) {
            tTupleProtocol.writeI16(reputationInfo.riskScore);
        }
        if (reputationInfo.isSetReputationCategory()) {
            reputationInfo.reputationCategory.write(tTupleProtocol);
        }
    }
    
    // Reads the set-field bits followed by the set fields.
    @Override
    public void read(final TProtocol tProtocol, final ReputationInfo reputationInfo) throws TException {
        final TTupleProtocol tTupleProtocol = (TTupleProtocol)tProtocol;
        final BitSet set = tTupleProtocol.readBitSet(2);
        if (set.get(0)) {
            reputationInfo.riskScore = tTupleProtocol.readI16();
            reputationInfo.setRiskScoreIsSet(true);
        }
        if (set.get(1)) {
            (reputationInfo.reputationCategory = new ReputationCategory()).read(tTupleProtocol);
            reputationInfo.setReputationCategoryIsSet(true);
        }
    }
}
