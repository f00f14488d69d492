/*
 * Lists the fields of SendUserInfoResponse, pairing each with its Thrift wire id and its wire
 * name.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendUserInfoResponse$_Fields
  implements TFieldIdEnum
{
  INSTALLATION_TOKEN((short)1, "installation_token");

  /**
   * Filled once by the static block below and keyed by wire name, so "installation_token" maps to
   * INSTALLATION_TOKEN. With a single constant, it holds one entry.
   */
  private static final Map<String, SendUserInfoResponse$_Fields> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  static {
    for (SendUserInfoResponse$_Fields field : EnumSet.allOf(SendUserInfoResponse$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private SendUserInfoResponse$_Fields(short thriftId, String fieldName) { this.thriftId = thriftId;
    this.fieldName = fieldName; }


  @Override
  public short getThriftFieldId()
  {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
