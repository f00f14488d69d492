/*
 * Lists PhotoInfo's two fields with their Thrift ids and wire names, so generic Thrift code can
 * refer to a field without touching the struct itself.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PhotoInfo$_Fields
  implements TFieldIdEnum
{
  URL((short)1, "url"),
  SOURCE_INFO((short)2, "source_info");

  private static final Map<String, PhotoInfo$_Fields> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Fills the name index once at class load, keyed by wire name such as source_info.
   */
  static
  {
    for (PhotoInfo$_Fields field : EnumSet.allOf(PhotoInfo$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private PhotoInfo$_Fields(short thriftId, String fieldName) {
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
