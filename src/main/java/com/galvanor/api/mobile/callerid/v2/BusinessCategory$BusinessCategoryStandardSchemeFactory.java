/*
 * Hands out a new standard scheme on each call; BusinessCategory registers this factory under
 * StandardScheme.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class BusinessCategory$BusinessCategoryStandardSchemeFactory implements SchemeFactory {
    @Override
    public BusinessCategory$BusinessCategoryStandardScheme getScheme() {
      return new BusinessCategory$BusinessCategoryStandardScheme();
    }
}
