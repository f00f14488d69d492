/*
 * Serializes SocialNetworkAccount in Thrift's compact tuple form, which carries no field ids or
 * types. A five-bit presence mask comes first, followed by the present strings in field order.
 * Reader and writer agree only by position, so the bit numbers and the order of writes and reads
 * must stay the same on both sides.
 */
package com.galvanor.api.mobileauth;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class SocialNetworkAccount$SocialNetworkAccountTupleScheme extends TupleScheme<SocialNetworkAccount> {
   // Writes a bit set of present fields, then their values.
   public void write(TProtocol prot, SocialNetworkAccount struct) throws TException {
      // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit n stands for field id n+1; for example, a struct with only the token and the provider
      // set yields bits 1 and 4.
      BitSet optionals = new BitSet();
      if(struct.isSetAuthorizationExtra()) {
         optionals.set(0);
      }

      if(struct.isSetAuthorizationToken()) {
         optionals.set(1);
      }

      if(struct.isSetExternalAccountApplication()) {
         optionals.set(2);
      }

      if(struct.isSetExternalAccountId()) {
         optionals.set(3);
      }

      if(struct.isSetExternalAccountProvider()) {
         optionals.set(4);
      }

      // The width 5 matches the field count and must equal the readBitSet(5) width on the reading
      // side.
      oprot.writeBitSet(optionals, 5);
      // Values follow in the same bit order and absent fields write nothing, so an all-unset
      // struct is just the mask.
      if(struct.isSetAuthorizationExtra()) {
         oprot.writeString(struct.authorizationExtra);
      }

      if(struct.isSetAuthorizationToken()) {
         oprot.writeString(struct.authorizationToken);
      }

      if(struct.isSetExternalAccountApplication()) {
         oprot.writeString(struct.externalAccountApplication);
      }

      if(struct.isSetExternalAccountId()) {
         oprot.writeString(struct.externalAccountId);
      }

      if(struct.isSetExternalAccountProvider()) {
         oprot.writeString(struct.externalAccountProvider);
      }

   }

   // Reads the bit set of present fields, then their values.
   public void read(TProtocol prot, SocialNetworkAccount struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Each set bit means one string follows; the strings are consumed in bit order, matching the
      // writer.
      BitSet incoming = iprot.readBitSet(5);
      // A field whose bit is clear is not touched, so any value already on the struct stays as it
      // was.
      if(incoming.get(0)) {
         struct.authorizationExtra = iprot.readString();
         struct.setAuthorizationExtraIsSet(true);
      }

      if(incoming.get(1)) {
         struct.authorizationToken = iprot.readString();
         struct.setAuthorizationTokenIsSet(true);
      }

      if(incoming.get(2)) {
         struct.externalAccountApplication = iprot.readString();
         struct.setExternalAccountApplicationIsSet(true);
      }

      if(incoming.get(3)) {
         struct.externalAccountId = iprot.readString();
         struct.setExternalAccountIdIsSet(true);
      }

      if(incoming.get(4)) {
         struct.externalAccountProvider = iprot.readString();
         struct.setExternalAccountProviderIsSet(true);
      }

   }
}
