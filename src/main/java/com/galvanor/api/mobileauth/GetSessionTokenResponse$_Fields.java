/*
 * Names the two fields of GetSessionTokenResponse, pairing each with its Thrift id and wire name.
 * The struct uses these constants in fieldForId, isSet, getFieldValue and its metadata map.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetSessionTokenResponse$_Fields
  implements TFieldIdEnum
{
  SESSION_TOKEN((short)1, "session_token"),
  EXPIRATION_TIME((short)2, "expiration_time");

  private static final Map<String, GetSessionTokenResponse$_Fields> byName = new HashMap<String, GetSessionTokenResponse$_Fields>();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Fills byName once at class load, keyed by wire name such as session_token, so a field can be
   * found from its name.
   */
  static
  {
    Iterator<GetSessionTokenResponse$_Fields> iterator = EnumSet.allOf(GetSessionTokenResponse$_Fields.class).iterator();
    while (iterator.hasNext())
    {
      GetSessionTokenResponse$_Fields field = iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }

  private GetSessionTokenResponse$_Fields(short _thriftId, String _fieldName)
  {
    this._thriftId = _thriftId;
    this._fieldName = _fieldName;
  }

  // the field's Thrift id
  @Override
  public short getThriftFieldId()
  {
    return this._thriftId;
  }

  public String getFieldName()
  {
    return this._fieldName;
  }
}
