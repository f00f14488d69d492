/*
 * Enumerates the two fields of the send_phone_events argument struct, pairing each Thrift field id
 * with its wire name: id 1 is arguments and id 2 is context. The args class keys its metadata map
 * by these constants and maps wire ids back to them in fieldForId.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileEventIngestor$send_phone_events_args$_Fields
implements TFieldIdEnum
{
  ARGUMENTS((short)1, "arguments"), 
  CONTEXT((short)2, "context");

  /**
   * Name-to-constant lookup, filled once by the static block from EnumSet.allOf with one entry per
   * constant.
   */
  private static final Map byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  private MobileEventIngestor$send_phone_events_args$_Fields(short thriftId, String fieldName)
  {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId()
  {
    return (short)_thriftId;
  }

  public String getFieldName()
  {
    return _fieldName;
  }

  static
  {
    Iterator iterator = EnumSet.allOf(MobileEventIngestor$send_phone_events_args$_Fields.class).iterator();

    while (iterator.hasNext())
    {
      MobileEventIngestor$send_phone_events_args$_Fields field = (MobileEventIngestor$send_phone_events_args$_Fields)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
