/*
 * Names the lone Thrift field of the put-profile result wrapper: E at wire id 1 for the server
 * exception. There is no success field, and so no id 0.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileProfileService$put_mobile_profile_result$_Fields implements TFieldIdEnum {
   E((short)1, "e");

   private static final Map byName = new HashMap();
   private final short thriftId;
   private final String fieldName;


   static {
      // Indexes each constant by field name once at class load, into a map private to the enum.
      Iterator iterator = EnumSet.allOf(MobileProfileService$put_mobile_profile_result$_Fields.class).iterator();

      while(iterator.hasNext()) {
         MobileProfileService$put_mobile_profile_result$_Fields field = (MobileProfileService$put_mobile_profile_result$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private MobileProfileService$put_mobile_profile_result$_Fields(short thriftId, String fieldName) {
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
