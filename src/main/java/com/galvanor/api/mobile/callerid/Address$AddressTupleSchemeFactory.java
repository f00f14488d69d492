/*
 * Supplies a new tuple-scheme serializer for Address on each request; Address registers this
 * factory under TupleScheme.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.SchemeFactory;

class Address$AddressTupleSchemeFactory implements SchemeFactory
{
    @Override
    public Address$AddressTupleScheme getScheme()
    {
        return new Address$AddressTupleScheme();
    }
}
