/*
 * Serializes SocialNetworkAccount to and from Thrift's field-tagged standard encoding, where every
 * value travels with its numeric id and type. Reading loops over tagged fields until the stop
 * marker, assigns each recognised string onto the struct's public fields, and skips anything else.
 * Writing emits only the fields that are present, each as a string under the descriptors the
 * struct class declares. Both directions call the struct's validate: reading after the last field,
 * writing before the first.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class SocialNetworkAccount$SocialNetworkAccountStandardScheme extends StandardScheme<SocialNetworkAccount> {
   // Reads the struct field by field.
   public void read(TProtocol iprot, SocialNetworkAccount struct) throws TException {
      iprot.readStructBegin();

      // Fields may arrive in any order and each id is handled on its own, so a repeated id simply
      // overwrites the earlier value.
      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // Type 0 is Thrift's stop marker, sent after the last field; only here does the method
         // return.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         // Ids 1 to 5 match the *_FIELD_DESC ids in SocialNetworkAccount. Any other id falls to
         // default and is skipped whole, so an unknown field does not stop decoding of the ones
         // after it.
         switch(schemeField.id) {
         case 1:
            // Type 11 is Thrift's string type. An id 1 field sent with any other type is skipped
            // rather than misread, which leaves authorization_extra as it was.
            if(schemeField.type == 11) {
               struct.authorizationExtra = iprot.readString();
               // Presence for these fields is just a non-null test, so this call changes nothing;
               // the assigned string is what marks the field as set.
               struct.setAuthorizationExtraIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 2:
            if(schemeField.type == 11) {
               struct.authorizationToken = iprot.readString();
               struct.setAuthorizationTokenIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 3:
            if(schemeField.type == 11) {
               struct.externalAccountApplication = iprot.readString();
               struct.setExternalAccountApplicationIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 4:
            if(schemeField.type == 11) {
               struct.externalAccountId = iprot.readString();
               struct.setExternalAccountIdIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 5:
            if(schemeField.type == 11) {
               struct.externalAccountProvider = iprot.readString();
               struct.setExternalAccountProviderIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         // Pairs with readFieldBegin for every field, including skipped ones, before the next
         // field is read.
         iprot.readFieldEnd();
      }
   }

   // Writes the set fields of the struct.
   public void write(TProtocol oprot, SocialNetworkAccount struct) throws TException {
      // Validation runs before anything is written, so a failing check leaves the output
      // untouched.
      struct.validate();
      oprot.writeStructBegin(SocialNetworkAccount.STRUCT_DESC);
      // An unset (null) field is left out entirely rather than written empty, and the reader then
      // leaves that field null.
      if(struct.authorizationExtra != null && struct.isSetAuthorizationExtra()) {
         oprot.writeFieldBegin(SocialNetworkAccount.AUTHORIZATION_EXTRA_FIELD_DESC);
         oprot.writeString(struct.authorizationExtra);
         oprot.writeFieldEnd();
      }

      if(struct.authorizationToken != null && struct.isSetAuthorizationToken()) {
         oprot.writeFieldBegin(SocialNetworkAccount.AUTHORIZATION_TOKEN_FIELD_DESC);
         oprot.writeString(struct.authorizationToken);
         oprot.writeFieldEnd();
      }

      if(struct.externalAccountApplication != null && struct.isSetExternalAccountApplication()) {
         oprot.writeFieldBegin(SocialNetworkAccount.EXTERNAL_ACCOUNT_APPLICATION_FIELD_DESC);
         oprot.writeString(struct.externalAccountApplication);
         oprot.writeFieldEnd();
      }

      if(struct.externalAccountId != null && struct.isSetExternalAccountId()) {
         oprot.writeFieldBegin(SocialNetworkAccount.EXTERNAL_ACCOUNT_ID_FIELD_DESC);
         oprot.writeString(struct.externalAccountId);
         oprot.writeFieldEnd();
      }

      if(struct.externalAccountProvider != null && struct.isSetExternalAccountProvider()) {
         oprot.writeFieldBegin(SocialNetworkAccount.EXTERNAL_ACCOUNT_PROVIDER_FIELD_DESC);
         oprot.writeString(struct.externalAccountProvider);
         oprot.writeFieldEnd();
      }

      // The stop marker is what ends the reader's loop; without it the read would carry on into
      // whatever bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
