/*
 * Supplies a new tuple-scheme serializer for ZTEMetadata on each request; ZTEMetadata registers it
 * under TupleScheme.class.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class ZTEMetadata$ZTEMetadataTupleSchemeFactory implements SchemeFactory {
   public ZTEMetadata$ZTEMetadataTupleScheme getScheme() {
      return new ZTEMetadata$ZTEMetadataTupleScheme();
   }
}
