/*
 * Returns a new PageContext standard scheme on every getScheme call; PageContext looks this
 * factory up by StandardScheme class on each read and write.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class PageContext$PageContextStandardSchemeFactory implements SchemeFactory {
   public PageContext$PageContextStandardScheme newScheme() {
      return new PageContext$PageContextStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
