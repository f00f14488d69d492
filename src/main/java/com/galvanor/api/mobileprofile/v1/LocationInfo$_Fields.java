/*
 * Enumerates the two LocationInfo fields, pairing each Thrift field id with its wire name. The
 * constants serve as keys of LocationInfo.metaDataMap and as arguments to its reflective isSet,
 * getFieldValue and setFieldValue.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum LocationInfo$_Fields
  implements TFieldIdEnum
{
  LOCATION((short) 1, "location"), SOURCE_INFO((short)2, "source_info");

  private static final Map<String, LocationInfo$_Fields> byName = new HashMap<String, LocationInfo$_Fields>();
  private final short thriftFieldId;
  private final String fieldName;

  private LocationInfo$_Fields(short thriftFieldId, String fieldName) {
    this.thriftFieldId = thriftFieldId;
    this.fieldName = fieldName;
  }

  // Thrift field id.
  @Override
  public short getThriftFieldId()
  {
    return this.thriftFieldId; 
  }

  public String getFieldName() {
    return this.fieldName;
  }

  /**
   * Fills byName at class load from every constant, so each wire name maps to its constant; the
   * two names differ, so no entry is overwritten.
   */
  static
  {
    Iterator<LocationInfo$_Fields> iterator = EnumSet.allOf(LocationInfo$_Fields.class).iterator();
    while (iterator.hasNext()) {
      LocationInfo$_Fields field = (LocationInfo$_Fields)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
