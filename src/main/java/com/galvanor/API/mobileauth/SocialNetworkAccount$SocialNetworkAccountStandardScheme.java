package com.galvanor.api.mobileauth;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding: each value arrives with its id and type. Fields may therefore come in any
 * order, and ids this class does not know go to the default branch.
 */
class SocialNetworkAccount$SocialNetworkAccountStandardScheme extends StandardScheme<SocialNetworkAccount> {
   // Reads the struct field by field.
   public void b(TProtocol iprot, SocialNetworkAccount struct) throws TException {
      iprot.j();

      while(true) {
         TField schemeField = iprot.l();
         // Type code 0, Thrift's STOP marker, ends the field list. Only at that point is validate
         // called.
         if(schemeField.b == 0) {
            iprot.k();
            struct.validate();
            return;
         }

         // Unknown ids, and known ids carrying a type other than 11, are passed to TProtocolUtil.a
         // instead of failing the read.
         switch(schemeField.c) {
         case 1:
            if(schemeField.b == 11) {
               // If the same id occurs twice, the later value overwrites the earlier one.
               struct.authorizationExtra = iprot.z();
               struct.setAuthorizationExtraIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 2:
            if(schemeField.b == 11) {
               struct.authorizationToken = iprot.z();
               struct.setAuthorizationTokenIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 3:
            if(schemeField.b == 11) {
               struct.externalAccountApplication = iprot.z();
               struct.setExternalAccountApplicationIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 4:
            if(schemeField.b == 11) {
               struct.externalAccountId = iprot.z();
               struct.setExternalAccountIdIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 5:
            if(schemeField.b == 11) {
               struct.externalAccountProvider = iprot.z();
               struct.setExternalAccountProviderIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         default:
            TProtocolUtil.a(iprot, schemeField.b);
         }

         iprot.m();
      }
   }

   // Writes the set fields of the struct.
   public void a(TProtocol oprot, SocialNetworkAccount struct) throws TException {
      struct.validate();
      oprot.a(SocialNetworkAccount.STRUCT_DESC);
      // Only non-null fields are written, and unset fields leave no trace in the output. The
      // reader accepts this because no field is required.
      if(struct.authorizationExtra != null && struct.isSetAuthorizationExtra()) {
         oprot.a(SocialNetworkAccount.AUTHORIZATION_EXTRA_FIELD_DESC);
         oprot.a(struct.authorizationExtra);
         oprot.c();
      }

      if(struct.authorizationToken != null && struct.isSetAuthorizationToken()) {
         oprot.a(SocialNetworkAccount.AUTHORIZATION_TOKEN_FIELD_DESC);
         oprot.a(struct.authorizationToken);
         oprot.c();
      }

      if(struct.externalAccountApplication != null && struct.isSetExternalAccountApplication()) {
         oprot.a(SocialNetworkAccount.EXTERNAL_ACCOUNT_APPLICATION_FIELD_DESC);
         oprot.a(struct.externalAccountApplication);
         oprot.c();
      }

      if(struct.externalAccountId != null && struct.isSetExternalAccountId()) {
         oprot.a(SocialNetworkAccount.EXTERNAL_ACCOUNT_ID_FIELD_DESC);
         oprot.a(struct.externalAccountId);
         oprot.c();
      }

      if(struct.externalAccountProvider != null && struct.isSetExternalAccountProvider()) {
         oprot.a(SocialNetworkAccount.EXTERNAL_ACCOUNT_PROVIDER_FIELD_DESC);
         oprot.a(struct.externalAccountProvider);
         oprot.c();
      }

      oprot.d();
      oprot.b();
   }
}
