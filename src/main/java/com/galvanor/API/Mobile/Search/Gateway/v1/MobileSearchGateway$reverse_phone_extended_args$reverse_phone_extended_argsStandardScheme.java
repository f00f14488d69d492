/*
 * Encodes and decodes the reverse-phone arguments struct as tagged fields: each present field is
 * written with its descriptor, and tagged fields are read until a stop marker. The generic write
 * and read overrides only cast the struct and hand off to writeStruct and readStruct. Both of
 * those call validate on the arguments, writeStruct before writing and readStruct after reading.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileSearchGateway$reverse_phone_extended_args$reverse_phone_extended_argsStandardScheme extends StandardScheme
{
	// Writes the struct
	@Override
	public void write(TProtocol oprot, TBase structBase) throws TException
	{
		writeStruct(oprot, (MobileSearchGateway$reverse_phone_extended_args) structBase);
	}

	// Reads the struct
	@Override
	public void read(TProtocol iprot, TBase structBase) throws TException
	{
		readStruct(iprot, (MobileSearchGateway$reverse_phone_extended_args) structBase);
	}

	public void readStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_args args) throws TException
	{
		protocol.readStructBegin();

		TField schemeField;
		// Loops over tagged fields; a field header of type 0, the Thrift STOP type, ends the
		// struct.
		while (true)
		{
			schemeField = protocol.readFieldBegin();
			if (schemeField.type == 0)
			{
				break;
			}

			// Dispatch is on field id, and each case also checks the wire type, where 12 is a
			// struct and 11 a string. A known id with the wrong type, or an unknown id, is
			// consumed with TProtocolUtil.skip so the next header lines up.
			switch (schemeField.id)
			{
				case 1:
					if (schemeField.type == 12)
					{
						// A new nested struct is built and filled in place; presence is the null
						// check, so this assignment is what marks the field set, and the IsSet
						// call with true adds nothing.
						args.authContext = new AuthorizationContext();
						args.authContext.read(protocol);
						args.setAuthContextIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11)
					{
						args.phone = protocol.readString();
						args.setPhoneIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 12)
					{
						args.pageContext = new PageContext();
						args.pageContext.read(protocol);
						args.setPageContextIsSet(true);
					}
					else
					{
						TProtocolUtil.skip(protocol, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 12)
					{
						args.optionalParameters = new OptionalParameters();
						args.optionalParameters.read(protocol);
						args.setOptionalParametersIsSet(true);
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
		// Validation runs only once the whole struct has been read, so the nested checks see the
		// final field values.
		args.validate();
	}

	public void writeStruct(TProtocol protocol, MobileSearchGateway$reverse_phone_extended_args args) throws TException
	{
		// Validation runs before writeStructBegin, so a validation failure writes nothing for this
		// struct.
		args.validate();
		protocol.writeStructBegin(MobileSearchGateway$reverse_phone_extended_args.STRUCT_DESC);
		// Null fields are left out entirely rather than written as empty; a reader then leaves
		// them null.
		if (args.authContext != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_args.AUTH_CONTEXT_FIELD_DESC);
			args.authContext.write(protocol);
			protocol.writeFieldEnd();
		}

		if (args.phone != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_args.PHONE_FIELD_DESC);
			protocol.writeString(args.phone);
			protocol.writeFieldEnd();
		}

		if (args.pageContext != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_args.PAGE_CONTEXT_FIELD_DESC);
			args.pageContext.write(protocol);
			protocol.writeFieldEnd();
		}

		if (args.optionalParameters != null)
		{
			protocol.writeFieldBegin(MobileSearchGateway$reverse_phone_extended_args.OPTIONAL_PARAMETERS_FIELD_DESC);
			args.optionalParameters.write(protocol);
			protocol.writeFieldEnd();
		}

		// The stop marker is what readStruct's loop waits for to end the field list.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
