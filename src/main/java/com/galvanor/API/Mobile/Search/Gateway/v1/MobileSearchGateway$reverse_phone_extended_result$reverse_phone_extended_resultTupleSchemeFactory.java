/*
 * Supplies new tuple schemes for the result struct; the result's read and write use it when the
 * protocol reports TupleScheme.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultTupleSchemeFactory implements SchemeFactory
{

	public MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultTupleScheme getScheme()
	{
		return new MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultTupleScheme();
	}
}
