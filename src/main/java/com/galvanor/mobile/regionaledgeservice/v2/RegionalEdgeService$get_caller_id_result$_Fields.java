/*
 * Enumerates the two fields of the caller-id result struct with their wire ids and names. It
 * indexes them by name in a static map that is built after the constants exist.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_caller_id_result$_Fields
   implements TFieldIdEnum
{
   /**
    * Success takes id 0, and the ServerException slot takes id 1 under the short name e. The
    * result schemes match on these same ids.
    */
   SUCCESS((short)0, "success"),
   E((short)1, "e");
   
   private static final Map<String, RegionalEdgeService$get_caller_id_result$_Fields> fieldsByName = new HashMap<String, RegionalEdgeService$get_caller_id_result$_Fields>();
   private final short thriftId;
   private final String fieldName;
   
   private RegionalEdgeService$get_caller_id_result$_Fields(short thriftId, String fieldName)
   {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
   }
   
   @Override
   public short getThriftFieldId()
   {
    return thriftId;
   }
   
   public String getFieldName()
   {
    return fieldName;
   }
   
   static
   {
    Iterator iterator = EnumSet.allOf(RegionalEdgeService$get_caller_id_result$_Fields.class).iterator();
    while (iterator.hasNext())
          {
      RegionalEdgeService$get_caller_id_result$_Fields field = (RegionalEdgeService$get_caller_id_result$_Fields)iterator.next();
      fieldsByName.put(field.getFieldName(), field);
          }
   }
}
