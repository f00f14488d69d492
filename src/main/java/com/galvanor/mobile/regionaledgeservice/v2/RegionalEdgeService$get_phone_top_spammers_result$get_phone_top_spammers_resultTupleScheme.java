/*
 * Serializes get_phone_top_spammers_result in Thrift's tuple layout: a two-bit presence mask, then
 * the present fields in a fixed order with no ids or type tags. Bit 0 stands for success and bit 1
 * for exception. Write and read must keep that mapping and order identical, because the reader has
 * nothing else to go by.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultTupleScheme extends
        TupleScheme<RegionalEdgeService$get_phone_top_spammers_result> {
    @Override
    public void write(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
            throws TException {
        // Throws ClassCastException unless the protocol is a TTupleProtocol.
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        BitSet localBitSet = new BitSet();
        if (paramget_phone_top_spammers_result.isSetSuccess())
            localBitSet.set(0);
        if (paramget_phone_top_spammers_result.isSetException())
            localBitSet.set(1);
        // Example: a result carrying only a ServerException sets bit 1 alone, so the mask is
        // written and only the exception struct follows.
        localTTupleProtocol.writeBitSet(localBitSet, 2);
        if (paramget_phone_top_spammers_result.isSetSuccess())
            paramget_phone_top_spammers_result.success.write(localTTupleProtocol);
        if (paramget_phone_top_spammers_result.isSetException())
            paramget_phone_top_spammers_result.exception.write(localTTupleProtocol);
    }

    @Override
    public void read(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
            throws TException {
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        // The width of two matches the writer. A field whose bit is clear is neither created nor
        // cleared on the target.
        BitSet localBitSet = localTTupleProtocol.readBitSet(2);
        if (localBitSet.get(0)) {
            paramget_phone_top_spammers_result.success = new GetPhoneTopSpammersResponse();
            paramget_phone_top_spammers_result.success.read(localTTupleProtocol);
            paramget_phone_top_spammers_result.setSuccessIsSet(true);
        }
        if (localBitSet.get(1)) {
            paramget_phone_top_spammers_result.exception = new ServerException();
            paramget_phone_top_spammers_result.exception.read(localTTupleProtocol);
            paramget_phone_top_spammers_result.setExceptionIsSet(true);
        }
    }
}
