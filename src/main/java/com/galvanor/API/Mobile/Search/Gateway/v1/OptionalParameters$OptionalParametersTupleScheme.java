/*
 * Encodes OptionalParameters compactly for the tuple protocol: a four-bit presence mask, then the
 * values of the set fields only, in a fixed order, with no field ids or types. write and read must
 * agree on bit positions and value order, so changing one side alone corrupts the stream.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class OptionalParameters$OptionalParametersTupleScheme extends TupleScheme<OptionalParameters> {
   // Writes the struct: a bit set of present fields, then each present value.
   @Override
   public void write(TProtocol prot, OptionalParameters struct) throws TException {
      // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetCountryCode()) {
         optionals.set(0);
      }

      if(struct.isSetShowUgc()) {
         optionals.set(1);
      }

      if(struct.isSetReturnAllEntities()) {
         optionals.set(2);
      }

      if(struct.isSetHitCountThis()) {
         optionals.set(3);
      }

      // Example: with countryCode and hitCountThis set, bits 0 and 3 are on, and the mask is
      // followed by the string and then one bool; showUgc and returnAllEntities do not appear in
      // the stream.
      oprot.writeBitSet(optionals, 4);
      if(struct.isSetCountryCode()) {
         oprot.writeString(struct.countryCode);
      }

      if(struct.isSetShowUgc()) {
         oprot.writeBool(struct.showUgc);
      }

      if(struct.isSetReturnAllEntities()) {
         oprot.writeBool(struct.returnAllEntities);
      }

      if(struct.isSetHitCountThis()) {
         oprot.writeBool(struct.hitCountThis);
      }

   }

   // Reads the struct: a bit set of present fields, then each present value.
   @Override
   public void read(TProtocol prot, OptionalParameters struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads the same four-bit width the writer used. A clear bit leaves that field untouched, so
      // a reused struct keeps any earlier value for it.
      BitSet incoming = iprot.readBitSet(4);
      if(incoming.get(0)) {
         struct.countryCode = iprot.readString();
         struct.setCountryCodeIsSet(true);
      }

      if(incoming.get(1)) {
         struct.showUgc = iprot.readBool();
         struct.setShowUgcIsSet(true);
      }

      if(incoming.get(2)) {
         struct.returnAllEntities = iprot.readBool();
         struct.setReturnAllEntitiesIsSet(true);
      }

      if(incoming.get(3)) {
         struct.hitCountThis = iprot.readBool();
         struct.setHitCountThisIsSet(true);
      }

   }
}
