/*
 * Names the fields of SendPhoneReportResponse as a Thrift field-id enum. It declares no constants,
 * so the static loop adds nothing and byName stays empty. This matches the struct's empty metadata
 * map and its fieldForId, which returns null for every id.
 */
package com.galvanor.API.Mobile.Reputation;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendPhoneReportResponse$_Fields implements TFieldIdEnum {
   ;

   private static final Map<String, SendPhoneReportResponse$_Fields> byName = new HashMap<>();
   private short thriftId;
   private String fieldName;

   static {
      for(SendPhoneReportResponse$_Fields field : EnumSet.allOf(SendPhoneReportResponse$_Fields.class)) {
         byName.put(field.getFieldName(), field);
      }

   }

   // Returns the Thrift field id.
   @Override
   public short getThriftFieldId() {
      return this.thriftId;
   }

   public String getFieldName() {
      return this.fieldName;
   }
}
