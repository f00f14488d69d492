/*
 * Returns a new PageContext tuple scheme on every getScheme call; PageContext registers this
 * factory under TupleScheme.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class PageContext$PageContextTupleSchemeFactory implements SchemeFactory {
   public PageContext$PageContextTupleScheme newScheme() {
      return new PageContext$PageContextTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
