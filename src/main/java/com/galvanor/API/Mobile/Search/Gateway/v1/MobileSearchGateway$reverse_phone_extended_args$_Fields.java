/*
 * Maps each of the four fields of the reverse-phone arguments struct to its Thrift field id and
 * wire name, with ids 1 through 4 in declaration order. When the enum class loads, the static
 * block fills a name-keyed map from every constant, and the getters return the values the
 * constructor stored.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of the reverse_phone_extended_args struct, each with its Thrift field id and name.
 */
public enum MobileSearchGateway$reverse_phone_extended_args$_Fields implements TFieldIdEnum
{
	/**
	 * These ids must match the field descriptors, the switch cases in both schemes and fieldForId;
	 * changing one without the others breaks decoding.
	 */
	AUTH_CONTEXT((short) 1, "auth_context"), PHONE((short) 2, "phone"), PAGE_CONTEXT((short) 3, "page_context"), OPTIONAL_PARAMETERS(
			(short) 4, "optional_parameters");

	/**
	 * Keyed by wire name, so each of the four names maps to exactly one constant.
	 */
	private static final Map<String, MobileSearchGateway$reverse_phone_extended_args$_Fields> byName = new HashMap<String, MobileSearchGateway$reverse_phone_extended_args$_Fields>();

	static
	{
		for (MobileSearchGateway$reverse_phone_extended_args$_Fields field : EnumSet
				.allOf(MobileSearchGateway$reverse_phone_extended_args$_Fields.class))
		{
			byName.put(field.getFieldName(), field);
		}
	}

	private final short _thriftId;
	private final String _fieldName;

	MobileSearchGateway$reverse_phone_extended_args$_Fields(short thriftId, String fieldName)
	{
		_thriftId = thriftId;
		_fieldName = fieldName;
	}

	// Thrift field id
	@Override
	public short getThriftFieldId()
	{
		return _thriftId;
	}

	public String getFieldName()
	{
		return _fieldName;
	}
}
