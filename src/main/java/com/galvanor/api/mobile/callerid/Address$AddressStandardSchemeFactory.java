/*
 * Supplies a new standard-scheme serializer for Address on each request; Address registers this
 * factory under StandardScheme.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class Address$AddressStandardSchemeFactory implements SchemeFactory
{
    @Override
    public Address$AddressStandardScheme getScheme()
    {
        return new Address$AddressStandardScheme();
    }
}
