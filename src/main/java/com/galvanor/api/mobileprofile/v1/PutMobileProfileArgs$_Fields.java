/*
 * Lists the three fields of PutMobileProfileArgs with their Thrift ids 1 to 3 and their wire
 * names, so generic Thrift code can name a field by id or by name.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PutMobileProfileArgs$_Fields
  implements TFieldIdEnum
{
  E164_PHONE_NUMBER((short)1, "e164_phone_number"),
  PROFILE_EVENTS((short)2, "profile_events"),
  DEVICE_ID((short)3, "device_id");

  private static final Map<String, PutMobileProfileArgs$_Fields> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Builds the name index once at class load. The three names are distinct, so each maps to
   * exactly one constant.
   */
  static
  {
    for (PutMobileProfileArgs$_Fields field : EnumSet.allOf(PutMobileProfileArgs$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private PutMobileProfileArgs$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() { return this._thriftId; }

  public String getFieldName()
  {
    return this._fieldName;
  }
}
