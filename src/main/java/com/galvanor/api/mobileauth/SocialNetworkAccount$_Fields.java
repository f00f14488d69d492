/*
 * Names the five fields of SocialNetworkAccount, pairing each with the numeric id used on the wire
 * and its snake_case wire name. The ids match the field descriptors, the metadata and the
 * fieldForId switch in SocialNetworkAccount, so a change here must be mirrored there. The tuple
 * encoding numbers its presence bits in this same declaration order.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SocialNetworkAccount$_Fields implements TFieldIdEnum {
   AUTHORIZATION_EXTRA((short)1, "authorization_extra"),
   AUTHORIZATION_TOKEN((short)2, "authorization_token"),
   EXTERNAL_ACCOUNT_APPLICATION((short)3, "external_account_application"),
   EXTERNAL_ACCOUNT_ID((short)4, "external_account_id"),
   EXTERNAL_ACCOUNT_PROVIDER((short)5, "external_account_provider");

   private static final Map<String, SocialNetworkAccount$_Fields> BY_NAME = new HashMap();
   private final short thriftId;
   private final String fieldName;

   static {
      Iterator iterator = EnumSet.allOf(SocialNetworkAccount$_Fields.class).iterator();

      while(iterator.hasNext()) {
         SocialNetworkAccount$_Fields field = (SocialNetworkAccount$_Fields)iterator.next();
         BY_NAME.put(field.getFieldName(), field);
      }

   }

   private SocialNetworkAccount$_Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
   }

   // Thrift field id.
   public short getThriftFieldId() {
      return this.thriftId;
   }

   public String getFieldName() {
      return this.fieldName;
   }
}
