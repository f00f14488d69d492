/*
 * Reads and writes the reverse-phone result as tagged fields: a response struct under id 0 and a
 * server exception under id 1. The generic overrides cast the struct and pass it to readStruct and
 * writeStruct. Those two methods call validate after reading and before writing.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultStandardScheme extends StandardScheme
{
	// Writes the struct
	@Override
	public void write(TProtocol oprot, TBase struct) throws TException
	{
		writeStruct(oprot, (MobileSearchGateway$reverse_phone_extended_result) struct);
	}

	// Reads the struct
	@Override
	public void read(TProtocol iprot, TBase struct) throws TException
	{
		readStruct(iprot, (MobileSearchGateway$reverse_phone_extended_result) struct);
	}

	public void readStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_result result) throws TException
	{
		protocol.readStructBegin();

		TField schemeField;
		// Reads headers until type 0, the STOP type; both known ids expect type 12, a struct.
		while (true)
		{
			schemeField = protocol.readFieldBegin();
			if (schemeField.type == 0)
			{
				break;
			}

			switch (schemeField.id)
			{
				case 0:
					if (schemeField.type == 12)
					{
						result.success = new ReversePhoneResponse();
						result.success.read(protocol);
						result.setSuccessIsSet(true);
					}
					else
					{
						// Skipping a mistyped or unknown field consumes its bytes, so the next
						// header lines up.
						TProtocolUtil.skip(protocol, schemeField.type);
					}
					break;

				case 1: // E
					if (schemeField.type == 12)
					{
						result.exception = new ServerException();
						result.exception.read(protocol);
						result.setExceptionIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(protocol, schemeField.type);
			}

			protocol.readFieldEnd();
		}

		protocol.readStructEnd();
		result.validate();
	}

	public void writeStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_result result) throws TException
	{
		result.validate();
		protocol.writeStructBegin(MobileSearchGateway$reverse_phone_extended_result.STRUCT_DESC);
		// Each field is written only when non-null, so a result with neither field set is encoded
		// as an empty struct.
		if (result.success != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_result.SUCCESS_FIELD_DESC);
			result.success.write(protocol);
			protocol.writeFieldEnd();
		}

		if (result.exception != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_result.E_FIELD_DESC);
			result.exception.write(protocol);
			protocol.writeFieldEnd();
		}

		// Ends the field list for readStruct's loop.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
