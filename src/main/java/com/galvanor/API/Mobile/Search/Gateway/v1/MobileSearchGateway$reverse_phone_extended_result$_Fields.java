/*
 * Lists the two fields of the reverse-phone result struct, success with id 0 and e with id 1, each
 * tied to its wire name. A static block indexes every constant by name when the class loads, and
 * the getters return what the constructor stored.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of the reverse_phone_extended_result struct, each with its Thrift field id and name.
 */
public enum MobileSearchGateway$reverse_phone_extended_result$_Fields implements TFieldIdEnum
{
	/**
	 * Success is id 0 and e is id 1; both scheme classes and fieldForId switch on these same
	 * numbers.
	 */
	SUCCESS((short) 0, "success"), E((short) 1, "e");

	private static final Map<String, MobileSearchGateway$reverse_phone_extended_result$_Fields> byName = new HashMap<String, MobileSearchGateway$reverse_phone_extended_result$_Fields>();

	static
	{
		for (MobileSearchGateway$reverse_phone_extended_result$_Fields field : EnumSet
				.allOf(MobileSearchGateway$reverse_phone_extended_result$_Fields.class))
		{
			byName.put(field.getFieldName(), field);
		}
	}

	private final short _thriftId;
	private final String _fieldName;

	MobileSearchGateway$reverse_phone_extended_result$_Fields(short thriftId, String fieldName)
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
