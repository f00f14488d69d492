/*
 * Enumerates the two fields of GetCallerIdArgs with wire ids 1 and 2 and their snake_case wire
 * names. A static block indexes every constant by that name once at class load.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetCallerIdArgs$_Fields
  implements TFieldIdEnum
{
  EVENT_DETAILS((short)1, "event_details"),
  LANGUAGE_TAG((short)2, "language_tag");
  
  /**
   * Keyed by the wire name, for example "language_tag", not the Java constant name.
   */
  private static final Map<String, GetCallerIdArgs$_Fields> byName = new HashMap<>();
  private final String _fieldName;
  private final short _thriftId;
  
  static
  {
    EnumSet<GetCallerIdArgs$_Fields> localEnumSet = EnumSet.allOf(GetCallerIdArgs$_Fields.class);
    Iterator<GetCallerIdArgs$_Fields> localIterator = localEnumSet.iterator();
    while (localIterator.hasNext())
    {
      GetCallerIdArgs$_Fields localField = localIterator.next();
      byName.put(localField.getFieldName(), localField);
    }
  }
  
  /**
   * Each id must match the TField descriptor and the fieldForId case for the same field in
   * GetCallerIdArgs.
   */
  private GetCallerIdArgs$_Fields(short paramShort, String paramString)
  {
    _thriftId = paramShort;
    _fieldName = paramString;
  }
  
  @Override
  public short getThriftFieldId()
  {
    return _thriftId;
  }
  
  public String getFieldName()
  {
    return _fieldName;
  }
}
