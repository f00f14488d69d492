/*
 * Hands out a new tuple scheme on each call; BusinessCategory registers this factory under
 * TupleScheme.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class BusinessCategory$BusinessCategoryTupleSchemeFactory implements SchemeFactory {
    @Override
    public BusinessCategory$BusinessCategoryTupleScheme getScheme() {
      return new BusinessCategory$BusinessCategoryTupleScheme();
    }
}
