/*
 * Enumerates the two fields of the send_phone_events result struct, pairing Thrift ids with wire
 * names: id 0 holds the success value and id 1 holds the error, named e. The result class keys its
 * metadata by these constants.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileEventIngestor$send_phone_events_result$_Fields
implements TFieldIdEnum
{
  SUCCESS((short)0, "success"), 
  E((short)1, "e");

  /**
   * Filled once by the static block, with each constant keyed by its field name.
   */
  private static final Map byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  private MobileEventIngestor$send_phone_events_result$_Fields(short thriftId, String fieldName)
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
    Iterator iterator = EnumSet.allOf(MobileEventIngestor$send_phone_events_result$_Fields.class).iterator();

    while (iterator.hasNext())
    {
      MobileEventIngestor$send_phone_events_result$_Fields field = (MobileEventIngestor$send_phone_events_result$_Fields)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
