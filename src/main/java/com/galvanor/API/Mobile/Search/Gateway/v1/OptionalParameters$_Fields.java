/*
 * Lists the four OptionalParameters fields, pairing each wire id with its wire name. The ids 1,
 * 10, 11 and 12 must match the switch in the standard scheme and the descriptors in
 * OptionalParameters. When the enum initializes, a static map from name to constant is built from
 * all the constants.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum OptionalParameters$_Fields implements TFieldIdEnum {
   COUNTRY_CODE((short)1, "country_code"),
   SHOW_UGC((short)10, "show_ugc"),
   RETURN_ALL_ENTITIES((short)11, "return_all_entities"),
   HIT_COUNT_THIS((short)12, "hit_count_this");

   /**
    * Keys are the wire names, such as "show_ugc". Each name here is distinct, so no entry is
    * overwritten.
    */
   private static final Map<String, OptionalParameters$_Fields> byName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   static {
      // The static block runs after every enum constant exists, so allOf yields all four.
      Iterator iterator = EnumSet.allOf(OptionalParameters$_Fields.class).iterator();

      while(iterator.hasNext()) {
         OptionalParameters$_Fields field = (OptionalParameters$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private OptionalParameters$_Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
   }

   // Returns the Thrift field id.
   @Override
   public short getThriftFieldId() {
      return this._thriftId;
   }

   public String getFieldName() {
      return this._fieldName;
   }
}
