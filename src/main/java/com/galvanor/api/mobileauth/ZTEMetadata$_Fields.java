/*
 * Enum giving the one ZTEMetadata field its Thrift id and wire name, with a static index from name
 * to constant built once when the enum loads.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Only id 1 exists. Its id and name must match SERVICE_ENABLED_FIELD_DESC and the standard
 * reader's case 1.
 */
public enum ZTEMetadata$_Fields implements TFieldIdEnum {
   SERVICE_ENABLED((short)1, "service_enabled");

   /**
    * Holds one entry, "service_enabled" to SERVICE_ENABLED, once the static block has run.
    */
   private static final Map<String, ZTEMetadata$_Fields> BY_NAME = new HashMap();
   private final short thriftId;
   private final String fieldName;

   static {
      // Runs after the constants are constructed, so each getFieldName here is already non-null.
      Iterator iterator = EnumSet.allOf(ZTEMetadata$_Fields.class).iterator();

      while(iterator.hasNext()) {
         ZTEMetadata$_Fields field = (ZTEMetadata$_Fields)iterator.next();
         BY_NAME.put(field.getFieldName(), field);
      }

   }

   private ZTEMetadata$_Fields(short thriftId, String fieldName) {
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
