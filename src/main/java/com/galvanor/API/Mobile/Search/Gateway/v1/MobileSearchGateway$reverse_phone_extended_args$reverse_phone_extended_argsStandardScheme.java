package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged encoding: each present field goes out with its descriptor, and the reader accepts fields
 * in any order.
 */
class MobileSearchGateway$reverse_phone_extended_args$reverse_phone_extended_argsStandardScheme extends StandardScheme
{
	// Writes the struct
	@Override
	public void a(TProtocol oprot, TBase structBase) throws TException
	{
		writeStruct(oprot, (MobileSearchGateway$reverse_phone_extended_args) structBase);
	}

	// Reads the struct
	@Override
	public void b(TProtocol iprot, TBase structBase) throws TException
	{
		readStruct(iprot, (MobileSearchGateway$reverse_phone_extended_args) structBase);
	}

	public void readStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_args args) throws TException
	{
		protocol.j();

		TField schemeField;
		while (true)
		{
			schemeField = protocol.l();
			// A type byte of 0 ends the field list.
			if (schemeField.b == 0)
			{
				break;
			}

			switch (schemeField.c)
			{
				case 1:
					// A field is read only when its type byte matches the one in the args
					// descriptor. A mismatch or an unknown id takes the same fallback call, not
					// the field's reader.
					if (schemeField.b == 12)
					{
						// A repeated field id replaces the earlier value with a freshly read
						// object.
						args.authContext = new AuthorizationContext();
						args.authContext.a(protocol);
						args.setAuthContextIsSet(true);
					}
					else
					{
						TProtocolUtil.a(protocol, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == 11)
					{
						args.phone = protocol.z();
						args.setPhoneIsSet(true);
					}
					else
					{
						TProtocolUtil.a(protocol, schemeField.b);
					}
					break;
				case 3:
					if (schemeField.b == 12)
					{
						args.pageContext = new PageContext();
						args.pageContext.a(protocol);
						args.setPageContextIsSet(true);
					}
					else
					{
						TProtocolUtil.a(protocol, schemeField.b);
					}
					break;
				case 4:
					if (schemeField.b == 12)
					{
						args.optionalParameters = new OptionalParameters();
						args.optionalParameters.a(protocol);
						args.setOptionalParametersIsSet(true);
					}
					else
					{
						TProtocolUtil.a(protocol, schemeField.b);
					}
					break;
				default:
					TProtocolUtil.a(protocol, schemeField.b);
			}

			protocol.m();
		}

		protocol.k();
		// Runs only after the whole struct is read, so nested structs are checked once complete.
		args.validate();
	}

	public void writeStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_args args) throws TException
	{
		// Validation comes before any output from this method.
		args.validate();
		protocol.a(MobileSearchGateway$reverse_phone_extended_args.STRUCT_DESC);
		// Null fields are left out entirely rather than written as empty.
		if (args.authContext != null)
		{
			protocol.a(MobileSearchGateway$reverse_phone_extended_args.AUTH_CONTEXT_FIELD_DESC);
			args.authContext.b(protocol);
			protocol.c();
		}

		if (args.phone != null)
		{
			protocol.a(MobileSearchGateway$reverse_phone_extended_args.PHONE_FIELD_DESC);
			protocol.a(args.phone);
			protocol.c();
		}

		if (args.pageContext != null)
		{
			protocol.a(MobileSearchGateway$reverse_phone_extended_args.PAGE_CONTEXT_FIELD_DESC);
			args.pageContext.b(protocol);
			protocol.c();
		}

		if (args.optionalParameters != null)
		{
			protocol.a(MobileSearchGateway$reverse_phone_extended_args.OPTIONAL_PARAMETERS_FIELD_DESC);
			args.optionalParameters.b(protocol);
			protocol.c();
		}

		protocol.d();
		protocol.b();
	}
}
