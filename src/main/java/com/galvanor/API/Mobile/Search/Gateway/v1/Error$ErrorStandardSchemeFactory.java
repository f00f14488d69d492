/*
 * Hands out the standard scheme for Error, making a new instance on each getScheme call; Error
 * registers it under StandardScheme.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Error$ErrorStandardSchemeFactory implements SchemeFactory {

   public Error$ErrorStandardScheme getScheme() {
      return new Error$ErrorStandardScheme();
   }
}
