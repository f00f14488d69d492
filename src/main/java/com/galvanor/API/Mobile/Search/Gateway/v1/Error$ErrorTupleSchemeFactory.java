/*
 * Hands out the tuple scheme for Error, making a new instance on each getScheme call; Error
 * registers it under TupleScheme.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Error$ErrorTupleSchemeFactory implements SchemeFactory {

   public Error$ErrorTupleScheme getScheme() {
      return new Error$ErrorTupleScheme();
   }
}
