/*
 * Reads and writes the result struct in Thrift's field-tagged form, where each present field goes
 * out with its id and type and the reader matches on the id. The two TBase overrides only cast and
 * forward to the typed methods. Writing validates first, then emits only non-null fields followed
 * by a stop marker. Reading loops until that stop marker and validates once the whole struct is
 * in.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultStandardScheme extends StandardScheme
{
    // writes the struct
    @Override
    public void write(final TProtocol tProtocol, final TBase base) throws TException {
        this.write(tProtocol, (RegionalEdgeService$get_phone_report_categories_result)base);
    }
    
    // reads the struct
    @Override
    public void read(final TProtocol tProtocol, final TBase base) throws TException {
        this.read(tProtocol, (RegionalEdgeService$get_phone_report_categories_result)base);
    }
    
    public void read(final TProtocol tProtocol, final RegionalEdgeService$get_phone_report_categories_result get_phone_report_categories_result) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            final TField field = tProtocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 0: {
                    // A known id whose type is not struct (12) is skipped rather than read, so the
                    // mismatched field leaves success untouched and the stream stays aligned.
                    if (field.type != 12) {
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    }
                    (get_phone_report_categories_result.success = new GetPhoneReportCategoriesResponse()).read(tProtocol);
                    // This call does nothing for true, because presence is nullness; the new
                    // struct was assigned before its read, so the field is already non-null even
                    // if that nested read throws.
                    get_phone_report_categories_result.setSuccessIsSet(true);
                    break;
                }
                case 1: {
                    if (field.type != 12) {
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    }
                    (get_phone_report_categories_result.exception = new ServerException()).read(tProtocol);
                    get_phone_report_categories_result.setExceptionIsSet(true);
                    break;
                }
                // Unknown ids are skipped by their declared type, so the rest of the struct still
                // parses.
                default: {
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
            }
            // Each field, whether read or skipped, is closed before the next readFieldBegin.
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        // Runs after the stop marker, so validation sees the fully read struct.
        get_phone_report_categories_result.validate();
    }
    
    public void write(final TProtocol tProtocol, final RegionalEdgeService$get_phone_report_categories_result get_phone_report_categories_result) throws TException {
        // Validation happens before writeStructBegin, so a failing nested struct throws before
        // anything is written.
        get_phone_report_categories_result.validate();
        tProtocol.writeStructBegin(RegionalEdgeService$get_phone_report_categories_result.STRUCT_DESC);
        // A null field is left out entirely and a reader then leaves it null. Example: success set
        // and exception null writes only field 0 and then the stop marker.
        if (get_phone_report_categories_result.success != null) {
            tProtocol.writeFieldBegin(RegionalEdgeService$get_phone_report_categories_result.SUCCESS_FIELD_DESC);
            get_phone_report_categories_result.success.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (get_phone_report_categories_result.exception != null) {
            tProtocol.writeFieldBegin(RegionalEdgeService$get_phone_report_categories_result.EXCEPTION_FIELD_DESC);
            get_phone_report_categories_result.exception.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
