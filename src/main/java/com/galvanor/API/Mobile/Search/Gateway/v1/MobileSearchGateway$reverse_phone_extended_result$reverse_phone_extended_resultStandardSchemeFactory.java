/*
 * Supplies a new standard scheme for the result struct whenever its read or write asks for one; it
 * is registered under StandardScheme.class in the result's scheme map.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultStandardSchemeFactory implements SchemeFactory
{

	public MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultStandardScheme getScheme()
	{
		return new MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultStandardScheme();
	}
}
