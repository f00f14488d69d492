/*
 * Reads and writes the result struct in Thrift's compact tuple form, which sends no field ids. A
 * two-bit presence mask comes first, then each present field in fixed order, success before
 * exception. Reader and writer must keep the same bit positions and the same order, since the
 * bytes carry nothing else to tell the fields apart.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultTupleScheme extends TupleScheme<RegionalEdgeService$get_phone_report_categories_result>
{
    // reads the struct
    @Override
    public void read(final TProtocol tProtocol, final RegionalEdgeService$get_phone_report_categories_result get_phone_report_categories_result) throws TException {
        // Bit 0 flags success and bit 1 flags exception; the width of 2 must match the width the
        // writer uses.
        final BitSet incoming = ((TTupleProtocol)tProtocol).readBitSet(2);
        if (incoming.get(0)) {
            (get_phone_report_categories_result.success = new GetPhoneReportCategoriesResponse()).read(tProtocol);
            get_phone_report_categories_result.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
            (get_phone_report_categories_result.exception = new ServerException()).read(tProtocol);
            get_phone_report_categories_result.setExceptionIsSet(true);
        }
    }
    
    // writes the struct
    @Override
    public void write(final TProtocol tProtocol, final RegionalEdgeService$get_phone_report_categories_result get_phone_report_categories_result) throws TException {
        final TTupleProtocol tTupleProtocol = (TTupleProtocol)tProtocol;
        final BitSet set = new BitSet();
        if (get_phone_report_categories_result.isSetSuccess()) {
            set.set(0);
        }
        if (get_phone_report_categories_result.isSetException()) {
            set.set(1);
        }
        // Example: with only exception set the mask is {1}, so only the exception struct follows
        // the mask.
        tTupleProtocol.writeBitSet(set, 2);
        if (get_phone_report_categories_result.isSetSuccess()) {
            get_phone_report_categories_result.success.write(tProtocol);
        }
        if (get_phone_report_categories_result.isSetException()) {
            get_phone_report_categories_result.exception.write(tProtocol);
        }
    }
}
