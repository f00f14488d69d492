/*
 * Lists the lone Thrift field of the get-profile argument wrapper. It pairs wire id 1 with its
 * field name, so the wrapper's isSet, getFieldValue, setFieldValue and metadata map switch on a
 * constant rather than a raw id.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileProfileService$get_mobile_profile_args$_Fields implements TFieldIdEnum {
   GET_MOBILE_PROFILE_ARGS((short)1, "get_mobile_profile_args");

   private static final Map byName = new HashMap();
   private final short thriftId;
   private final String fieldName;


   static {
      // Runs once at class load and indexes each constant by its field name, into a map private to
      // the enum.
      Iterator iterator = EnumSet.allOf(MobileProfileService$get_mobile_profile_args$_Fields.class).iterator();

      while(iterator.hasNext()) {
         MobileProfileService$get_mobile_profile_args$_Fields field = (MobileProfileService$get_mobile_profile_args$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private MobileProfileService$get_mobile_profile_args$_Fields(short thriftId, String fieldName) {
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
