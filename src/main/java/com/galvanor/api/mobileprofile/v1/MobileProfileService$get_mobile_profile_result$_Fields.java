/*
 * Names the two Thrift fields of the get-profile result wrapper. SUCCESS sits at wire id 0 for the
 * returned value and E at id 1 for the server exception, each tied to its field name.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileProfileService$get_mobile_profile_result$_Fields implements TFieldIdEnum {
   SUCCESS((short)0, "success"),
   E((short)1, "e");

   private static final Map byName = new HashMap();
   private final short thriftId;
   private final String fieldName;


   static {
      // Indexes every constant by field name once at class load, into a map private to the enum.
      Iterator iterator = EnumSet.allOf(MobileProfileService$get_mobile_profile_result$_Fields.class).iterator();

      while(iterator.hasNext()) {
         MobileProfileService$get_mobile_profile_result$_Fields field = (MobileProfileService$get_mobile_profile_result$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private MobileProfileService$get_mobile_profile_result$_Fields(short thriftId, String fieldName) {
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
