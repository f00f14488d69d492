/*
 * Converts directory-details results to and from field-tagged Thrift protocols. Reading consumes
 * fields until the stop marker, decoding id 0 into success as a DirectoryDetailsResponse and id 1
 * into error as a ServerException, then validates. Writing validates first, emits each non-null
 * field under its descriptor, and ends with the stop marker.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardScheme extends StandardScheme<RegionalEdgeService$get_directory_details_result>
{
    @Override
    public void read(final TProtocol iprot, final RegionalEdgeService$get_directory_details_result struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the field list.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 0: {
                    // A success field whose type is not 12, the struct code, is skipped, and
                    // success keeps whatever value it had.
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.success = new DirectoryDetailsResponse();
                    struct.success.read(iprot);
                    struct.setSuccess(true);
                    break;
                }
                case 1: {
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.error = new ServerException();
                    struct.error.read(iprot);
                    struct.setError(true);
                    break;
                }
                // Unrecognized ids, such as 2, are skipped whatever their type, so the remaining
                // fields still parse.
                default: {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        struct.validate();
    }
    
    @Override
    public void write(final TProtocol oprot, final RegionalEdgeService$get_directory_details_result struct) throws TException {
        // Validation precedes writeStructBegin, so a failing struct throws before any of it is
        // written.
        struct.validate();
        oprot.writeStructBegin(RegionalEdgeService$get_directory_details_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(RegionalEdgeService$get_directory_details_result.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.error != null) {
            oprot.writeFieldBegin(RegionalEdgeService$get_directory_details_result.E_FIELD_DESC);
            struct.error.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
