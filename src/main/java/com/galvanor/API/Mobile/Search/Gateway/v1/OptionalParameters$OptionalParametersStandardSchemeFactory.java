/*
 * Returns a new OptionalParameters standard scheme on every getScheme call; OptionalParameters
 * looks this factory up by StandardScheme class on each read and write.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class OptionalParameters$OptionalParametersStandardSchemeFactory implements SchemeFactory {
   public OptionalParameters$OptionalParametersStandardScheme newScheme() {
      return new OptionalParameters$OptionalParametersStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
