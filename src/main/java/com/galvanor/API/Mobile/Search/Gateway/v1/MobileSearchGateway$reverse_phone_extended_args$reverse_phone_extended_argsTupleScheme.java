/*
 * Encodes the arguments struct compactly for the tuple protocol: a four-bit presence mask comes
 * first, then only the present fields, in field order, with no field headers. Reading mirrors
 * writing, so the bit positions and the order of the reads must match the writes exactly.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileSearchGateway$reverse_phone_extended_args$reverse_phone_extended_argsTupleScheme extends
		TupleScheme<MobileSearchGateway$reverse_phone_extended_args>
{
	// Writes the struct
	@Override
	public void write(TProtocol prot, MobileSearchGateway$reverse_phone_extended_args struct) throws TException
	{
		TTupleProtocol oprot = (TTupleProtocol) prot;
		// Bit i marks field id i+1 as present; for example, with only phone and page context set,
		// bits 1 and 2 are set and only those two values follow the mask.
		BitSet optionals = new BitSet();
		if (struct.isSetAuthContext())
			optionals.set(0);
		if (struct.isSetPhone())
			optionals.set(1);
		if (struct.isSetPageContext())
			optionals.set(2);
		if (struct.isSetOptionalParameters())
			optionals.set(3);
		oprot.writeBitSet(optionals, 4);
		if (struct.isSetAuthContext())
		{
			struct.authContext.write(oprot);
		}
		if (struct.isSetPhone())
		{
			oprot.writeString(struct.phone);
		}
		if (struct.isSetPageContext())
		{
			struct.pageContext.write(oprot);
		}
		if (struct.isSetOptionalParameters())
		{
			struct.optionalParameters.write(oprot);
		}
	}

	// Reads the struct
	@Override
	public void read(TProtocol prot, MobileSearchGateway$reverse_phone_extended_args struct) throws TException
	{
		TTupleProtocol iprot = (TTupleProtocol) prot;
		// The width 4 must equal the width used by write, or the mask and the values after it are
		// misread.
		BitSet incoming = iprot.readBitSet(4);
		if (incoming.get(0))
		{
			struct.authContext = new AuthorizationContext();
			struct.authContext.read(iprot);
			struct.setAuthContextIsSet(true);
		}
		if (incoming.get(1))
		{
			struct.phone = iprot.readString();
			struct.setPhoneIsSet(true);
		}
		if (incoming.get(2))
		{
			struct.pageContext = new PageContext();
			struct.pageContext.read(iprot);
			struct.setPageContextIsSet(true);
		}
		if (incoming.get(3))
		{
			struct.optionalParameters = new OptionalParameters();
			struct.optionalParameters.read(iprot);
			struct.setOptionalParametersIsSet(true);
		}
	}
}
