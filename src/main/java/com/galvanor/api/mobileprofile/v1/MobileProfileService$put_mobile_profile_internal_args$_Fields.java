/*
 * Names the lone Thrift field of the internal put-profile argument wrapper: the profile payload at
 * wire id 1. It uses the same field name as the public put call but has no authorization context
 * field.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileProfileService$put_mobile_profile_internal_args$_Fields implements TFieldIdEnum {
   PUT_MOBILE_PROFILE_ARGS((short)1, "put_mobile_profile_args");

   private static final Map byName = new HashMap();
   private final short thriftId;
   private final String fieldName;


   static {
      // Indexes each constant by field name once at class load, into a map private to the enum.
      Iterator iterator = EnumSet.allOf(MobileProfileService$put_mobile_profile_internal_args$_Fields.class).iterator();

      while(iterator.hasNext()) {
         MobileProfileService$put_mobile_profile_internal_args$_Fields field = (MobileProfileService$put_mobile_profile_internal_args$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private MobileProfileService$put_mobile_profile_internal_args$_Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
   }

   @Override
   public short getThriftFieldId() {
      return this.thriftId;
   }

   public String getFieldName() {
      return this.fieldName;
   }
}
