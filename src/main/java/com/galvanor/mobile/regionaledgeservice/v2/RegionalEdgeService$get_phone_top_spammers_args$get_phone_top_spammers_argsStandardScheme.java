/*
 * Reads and writes the get_phone_top_spammers request in Thrift's field-tagged form, handling
 * arguments as field 1 and context as field 2, both nested structs. The TBase overrides cast and
 * forward to the typed methods. Writing validates, emits each non-null field with its descriptor
 * and ends with a stop marker. Reading loops over tagged fields until the stop marker, skips
 * unknown or mistyped fields, and validates at the end.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsStandardScheme extends StandardScheme
{
    // writes the struct
    @Override
    public void write(final TProtocol tProtocol, final TBase base) throws TException {
        this.write(tProtocol, (RegionalEdgeService$get_phone_top_spammers_args)base);
    }
    
    // reads the struct
    @Override
    public void read(final TProtocol tProtocol, final TBase base) throws TException {
        this.read(tProtocol, (RegionalEdgeService$get_phone_top_spammers_args)base);
    }
    
    public void read(final TProtocol tProtocol, final RegionalEdgeService$get_phone_top_spammers_args get_phone_top_spammers_args) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            final TField field = tProtocol.readFieldBegin();
            // Type 0 is the stop marker that closes the field list.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // A struct (type 12) is expected; any other type under id 1 is skipped without
                    // touching arguments.
                    if (field.type != 12) {
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    }
                    (get_phone_top_spammers_args.arguments = new GetPhoneTopSpammersArgs()).read(tProtocol);
                    // The new struct was assigned before its read, so the field is already
                    // non-null; this call with true does nothing more.
                    get_phone_top_spammers_args.setArgumentsIsSet(true);
                    break;
                }
                case 2: {
                    if (field.type != 12) {
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                    }
                    (get_phone_top_spammers_args.context = new MobileContext()).read(tProtocol);
                    get_phone_top_spammers_args.setContextIsSet(true);
                    break;
                }
                // Unknown field ids are skipped by their declared type, so the remaining fields
                // still parse.
                default: {
                    TProtocolUtil.skip(tProtocol, field.type);
                    break;
                }
            }
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        // Validation runs only after the whole struct, including both nested fields, has been
        // read.
        get_phone_top_spammers_args.validate();
    }
    
    public void write(final TProtocol tProtocol, final RegionalEdgeService$get_phone_top_spammers_args get_phone_top_spammers_args) throws TException {
        // Validation throws before writeStructBegin, so nothing is written for an invalid request.
        get_phone_top_spammers_args.validate();
        tProtocol.writeStructBegin(RegionalEdgeService$get_phone_top_spammers_args.STRUCT_DESC);
        // Null fields are left out. Example: context set and arguments null writes only field 2
        // and then the stop marker.
        if (get_phone_top_spammers_args.arguments != null) {
            tProtocol.writeFieldBegin(RegionalEdgeService$get_phone_top_spammers_args.ARGUMENTS_FIELD_DESC);
            get_phone_top_spammers_args.arguments.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (get_phone_top_spammers_args.context != null) {
            tProtocol.writeFieldBegin(RegionalEdgeService$get_phone_top_spammers_args.CONTEXT_FIELD_DESC);
            get_phone_top_spammers_args.context.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        // Ends the field list so the reader's loop stops at this marker.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
