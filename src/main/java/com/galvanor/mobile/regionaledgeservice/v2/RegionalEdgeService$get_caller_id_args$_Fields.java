/*
 * Enumerates the two fields of the caller-id argument struct, pairing each with its wire id and
 * field name, and builds a name-to-constant map once the constants exist. The struct's isSet,
 * getFieldValue and setFieldValue switch on these constants, and the ids match the ones its
 * schemes read and write.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_caller_id_args$_Fields
   implements TFieldIdEnum
{
   /**
    * Ids 1 and 2 are the field ids the standard scheme matches on when reading.
    */
   ARGUMENTS((short)1, "arguments"),
   CONTEXT((short)2, "context");
   
   private static final Map<String, RegionalEdgeService$get_caller_id_args$_Fields> fieldsByName = new HashMap<String, RegionalEdgeService$get_caller_id_args$_Fields>();
   private final short thriftId;
   private final String fieldName;
   
   private RegionalEdgeService$get_caller_id_args$_Fields(short thriftId, String fieldName)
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
    Iterator iterator = EnumSet.allOf(RegionalEdgeService$get_caller_id_args$_Fields.class).iterator();
    while (iterator.hasNext())
          {
      RegionalEdgeService$get_caller_id_args$_Fields field = (RegionalEdgeService$get_caller_id_args$_Fields)iterator.next();
      fieldsByName.put(field.getFieldName(), field);
          }
   }
}
