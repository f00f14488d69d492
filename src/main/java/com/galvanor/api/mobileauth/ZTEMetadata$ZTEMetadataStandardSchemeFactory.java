/*
 * Supplies a new standard-scheme serializer for ZTEMetadata on each request; ZTEMetadata registers
 * it under StandardScheme.class.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class ZTEMetadata$ZTEMetadataStandardSchemeFactory implements SchemeFactory {
   public ZTEMetadata$ZTEMetadataStandardScheme getScheme() {
      return new ZTEMetadata$ZTEMetadataStandardScheme();
   }
}
