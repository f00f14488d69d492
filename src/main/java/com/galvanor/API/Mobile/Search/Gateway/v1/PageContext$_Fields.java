/*
 * Lists the two PageContext fields with wire ids 1 and 2 and their wire names, which must match
 * the standard scheme's switch and the PageContext descriptors. When the enum initializes, a
 * static map from name to constant is filled from all the constants.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PageContext$_Fields implements TFieldIdEnum {
   PAGE_NUMBER((short)1, "page_number"),
   PAGE_SIZE((short)2, "page_size");

   private static final Map<String, PageContext$_Fields> byName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   static {
      // The static block runs after both constants exist, so allOf returns both.
      Iterator iterator = EnumSet.allOf(PageContext$_Fields.class).iterator();

      while(iterator.hasNext()) {
         PageContext$_Fields field = (PageContext$_Fields)iterator.next();
         byName.put(field.getFieldName(), field);
      }

   }

   private PageContext$_Fields(short thriftId, String fieldName) {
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
