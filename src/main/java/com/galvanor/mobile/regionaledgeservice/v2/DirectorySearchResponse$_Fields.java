/*
 * Enumerates the three fields of DirectorySearchResponse with wire ids 1 to 3 and the names used
 * in its descriptors and metadata. The static block runs once at class load and indexes every
 * constant by that name.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DirectorySearchResponse$_Fields
  implements TFieldIdEnum
{
  RESULTS((short)1, "results"),
  TOTAL_RESULT_COUNT((short)2, "total_result_count"),
  SEARCH_ID((short)3, "search_id");
  
  /**
   * Keyed by the wire name, such as "total_result_count", not by the Java constant name.
   */
  private static final Map<String, DirectorySearchResponse$_Fields> byName = new HashMap<>();
  private final String _fieldName;
  private final short _thriftId;
  
  static
  {
    EnumSet<DirectorySearchResponse$_Fields> localEnumSet = EnumSet.allOf(DirectorySearchResponse$_Fields.class);
    Iterator<DirectorySearchResponse$_Fields> localIterator = localEnumSet.iterator();
    while (localIterator.hasNext())
    {
      DirectorySearchResponse$_Fields localField = localIterator.next();
      byName.put(localField.getFieldName(), localField);
    }
  }
  
  /**
   * Each id must match the TField descriptor and the fieldForId case for the same field in
   * DirectorySearchResponse.
   */
  private DirectorySearchResponse$_Fields(short paramShort, String paramString)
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
