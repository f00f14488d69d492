/*
 * Writes a two-bit presence mask for the result, bit 0 for success and bit 1 for the exception,
 * then the present structs in that order; reading mirrors this. For example, an error result has
 * only bit 1 set, and only the exception follows the mask.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultTupleScheme extends
		TupleScheme<MobileSearchGateway$reverse_phone_extended_result>
{
	// Writes the struct
	@Override
	public void write(TProtocol prot, MobileSearchGateway$reverse_phone_extended_result struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		BitSet optionals = new BitSet();
		if (struct.isSetSuccess())
			optionals.set(0);
		if (struct.isSetException())
			optionals.set(1);
		oprot.writeBitSet(optionals, 2);
		if (struct.isSetSuccess())
		{
			struct.success.write(oprot);
		}
		if (struct.isSetException())
		{
			struct.exception.write(oprot);
		}
	}

	// Reads the struct
	@Override
	public void read(TProtocol prot, MobileSearchGateway$reverse_phone_extended_result struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// Must read the same two-bit width that write used, or the mask and the values after it
		// are misread.
		BitSet incoming = iprot.readBitSet(2);
		if (incoming.get(0))
		{
			struct.success = new ReversePhoneResponse();
			struct.success.read(iprot);
			struct.setSuccessIsSet(true);
		}
		if (incoming.get(1))
		{
			struct.exception = new ServerException();
			struct.exception.read(iprot);
			struct.setExceptionIsSet(true);
		}
	}
}
