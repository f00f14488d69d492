/*
 * Serializes get_phone_top_spammers_result in Thrift's field-tagged layout, where each field
 * carries its id and type and a stop marker ends the struct. Reading loops over field headers,
 * fills success or exception by id, and skips anything it does not expect, so unknown or mistyped
 * fields do not break the parse. validate runs after a read and before a write.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultStandardScheme
        extends StandardScheme
{
    /**
     * The TBase overloads only cast and forward to the typed methods; passing another struct type
     * throws ClassCastException.
     */
    @Override
    public void write(TProtocol paramTProtocol, TBase paramTBase)
            throws TException
    {
        write(paramTProtocol, (RegionalEdgeService$get_phone_top_spammers_result) paramTBase);
    }

    @Override
    public void read(TProtocol paramTProtocol, TBase paramTBase)
            throws TException
    {
        read(paramTProtocol, (RegionalEdgeService$get_phone_top_spammers_result) paramTBase);
    }

    public void read(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
            throws TException
    {
        paramTProtocol.readStructBegin();
        while (true)
        {
            TField localTField = paramTProtocol.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (localTField.type == 0)
                break;
            // Id 0 is success and id 1 is the exception. A matching id is accepted only with type
            // 12, the struct type used in the field descriptors; otherwise the value is skipped.
            switch (localTField.id)
            {
                case 0:
                    if (localTField.type == 12)
                    {
                        // Each occurrence creates a new object, so a repeated id replaces the
                        // earlier value.
                        paramget_phone_top_spammers_result.success = new GetPhoneTopSpammersResponse();
                        paramget_phone_top_spammers_result.success.read(paramTProtocol);
                        paramget_phone_top_spammers_result.setSuccessIsSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(paramTProtocol, localTField.type);
                    }
                    break;
                case 1:
                    if (localTField.type == 12)
                    {
                        paramget_phone_top_spammers_result.exception = new ServerException();
                        paramget_phone_top_spammers_result.exception.read(paramTProtocol);
                        paramget_phone_top_spammers_result.setExceptionIsSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(paramTProtocol, localTField.type);
                    }
                    break;
                default:
                    // Unknown ids are consumed with skip, so the stream stays aligned on the next
                    // field header.
                    TProtocolUtil.skip(paramTProtocol, localTField.type);
            }
            // Also runs for skipped fields, so every readFieldBegin is paired with a readFieldEnd.
            paramTProtocol.readFieldEnd();
        }
        paramTProtocol.readStructEnd();
        // Checks the assembled struct only after the whole struct has been consumed.
        paramget_phone_top_spammers_result.validate();
    }

    public void write(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
            throws TException
    {
        paramget_phone_top_spammers_result.validate();
        paramTProtocol.writeStructBegin(RegionalEdgeService$get_phone_top_spammers_result.STRUCT_DESC);
        // Null fields are left out entirely. If both fields are set, both are written, success
        // first.
        if (paramget_phone_top_spammers_result.success != null)
        {
            paramTProtocol.writeFieldBegin(RegionalEdgeService$get_phone_top_spammers_result.SUCCESS_FIELD_DESC);
            paramget_phone_top_spammers_result.success.write(paramTProtocol);
            paramTProtocol.writeFieldEnd();
        }
        if (paramget_phone_top_spammers_result.exception != null)
        {
            paramTProtocol.writeFieldBegin(RegionalEdgeService$get_phone_top_spammers_result.E_FIELD_DESC);
            paramget_phone_top_spammers_result.exception.write(paramTProtocol);
            paramTProtocol.writeFieldEnd();
        }
        // Writes the stop marker that the read loop's type-0 check waits for.
        paramTProtocol.writeFieldStop();
        paramTProtocol.writeStructEnd();
    }
}
