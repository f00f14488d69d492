/*
 * Lists Error's three fields with their Thrift ids and wire names. The ids must match Error's
 * field descriptors and fieldForId, which map the same numbers to these constants.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Error$_Fields implements TFieldIdEnum {
   SERVER_ERROR((short)1, "server_error"),
   ERROR_CODE((short)2, "error_code"),
   MESSAGE((short)3, "message");
   private static final Map<String, Error$_Fields> byName = new HashMap<>();
   private final short thriftId;
   private final String fieldName;

   private Error$_Fields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
   }

   static {
      // Java builds enum constants before it runs the other static initializers, so every constant
      // exists here when byName is filled from wire name to constant.
      for(Error$_Fields field : EnumSet.allOf(Error$_Fields.class)) {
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
