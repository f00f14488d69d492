/*
 * Returns a new OptionalParameters tuple scheme on every getScheme call; OptionalParameters
 * registers this factory under TupleScheme and looks it up on tuple-protocol reads and writes.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class OptionalParameters$OptionalParametersTupleSchemeFactory implements SchemeFactory {
   public OptionalParameters$OptionalParametersTupleScheme newScheme() {
      return new OptionalParameters$OptionalParametersTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
