/*
 * Enumerates the two fields of the get_phone_report_categories argument struct, pairing each
 * field's Thrift wire id with its field name. A static block walks every constant once at class
 * load and indexes each one by name in BY_NAME.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_phone_report_categories_args$_Fields
  implements TFieldIdEnum
{
  /**
   * Ids 1 and 2 match the ids the standard argument scheme switches on when reading.
   */
  ARGUMENTS((short)1, "arguments"), 
  CONTEXT((short)2, "context");

  private static final Map<String, RegionalEdgeService$get_phone_report_categories_args$_Fields> BY_NAME = new HashMap<String, RegionalEdgeService$get_phone_report_categories_args$_Fields>();
  private final short thriftId;
  private final String fieldName;

  static
  {
    Iterator<RegionalEdgeService$get_phone_report_categories_args$_Fields> fields = EnumSet.allOf(RegionalEdgeService$get_phone_report_categories_args$_Fields.class).iterator();
    while (fields.hasNext()) {
      RegionalEdgeService$get_phone_report_categories_args$_Fields field = fields.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  @Override
  public short getThriftFieldId()
  {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  private RegionalEdgeService$get_phone_report_categories_args$_Fields(short thriftId, String fieldName) { this.thriftId = thriftId; this.fieldName = fieldName; }
}
