/*
 * Converts directory-details request arguments to and from field-tagged Thrift protocols. Reading
 * loops over tagged fields until the stop marker, filling arguments from id 1 and context from id
 * 2. Writing emits only the non-null fields, followed by the stop marker. Both directions call
 * validate on the struct.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardScheme extends StandardScheme<RegionalEdgeService$get_directory_details_args>
{
    @Override
    public void read(final TProtocol iprot, final RegionalEdgeService$get_directory_details_args struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the field list.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: {
                    // A known id whose type is not 12, the struct code, is skipped instead of
                    // decoded, so a mismatched field leaves arguments untouched.
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.arguments = new DirectoryDetailsArgs();
                    struct.arguments.read(iprot);
                    struct.setArgumentsIsSet(true);
                    break;
                }
                case 2: {
                    if (schemeField.type != 12) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.context = new MobileContext();
                    struct.context.read(iprot);
                    struct.setContextIsSet(true);
                    break;
                }
                // Unknown ids, such as 3, are skipped whatever their type, so the rest of the
                // struct still reads.
                default: {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Validation runs only after the whole struct has been consumed, so nested fields are
        // checked as received.
        struct.validate();
    }
    
    @Override
    public void write(final TProtocol oprot, final RegionalEdgeService$get_directory_details_args struct) throws TException {
        // Checked before writeStructBegin, so an invalid struct throws before any part of it is
        // written.
        struct.validate();
        oprot.writeStructBegin(RegionalEdgeService$get_directory_details_args.STRUCT_DESC);
        if (struct.arguments != null) {
            oprot.writeFieldBegin(RegionalEdgeService$get_directory_details_args.ARGUMENTS_FIELD_DESC);
            struct.arguments.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.context != null) {
            oprot.writeFieldBegin(RegionalEdgeService$get_directory_details_args.CONTEXT_FIELD_DESC);
            struct.context.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
