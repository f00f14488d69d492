/*
 * Enumerates the two fields of ReversePhoneResponse, pairing each with its Thrift field id and
 * wire name, and the ids must stay in step with that class's field descriptors and fieldForId.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ReversePhoneResponseFields
  implements TFieldIdEnum
{
  LISTINGS((short)1, "listings"), 
  ERRORS((short)2, "errors");

  private static final Map<String, ReversePhoneResponseFields> byName = new HashMap<>();
  private final short thriftId;
  private final String fieldName;

  // Returns the Thrift field id.
  @Override
  public short getThriftFieldId()
  {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  private ReversePhoneResponseFields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  static
  {
    // Runs after all constants exist, filling byName so a field can be found by its wire name.
    for (ReversePhoneResponseFields field : EnumSet.allOf(ReversePhoneResponseFields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
