/*
 * Maps each field of the GetCallerIdResponse struct to its numeric Thrift id and its wire name,
 * which the struct's metadata, field lookup and generic accessors switch on.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetCallerIdResponse$_Fields
  implements TFieldIdEnum
{
  CALLER_IDS((short)1, "caller_ids"), 
  REPUTATION_INFO((short)2, "reputation_info");

  private static final Map<String, GetCallerIdResponse$_Fields> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  private GetCallerIdResponse$_Fields(short thriftId, String fieldName) { this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  /**
   * Fills byName once at class load, keyed by wire name, so "reputation_info" maps to
   * REPUTATION_INFO.
   */
  static
  {
    for (GetCallerIdResponse$_Fields field : EnumSet.allOf(GetCallerIdResponse$_Fields.class))
      byName.put(field.getFieldName(), field);
  }
}
