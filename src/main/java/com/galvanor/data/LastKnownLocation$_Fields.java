/*
 * Enumerates LastKnownLocation's three fields, pairing each with its Thrift field id and name, and
 * indexes them by name in byName when the enum class initialises.
 */
package com.galvanor.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum LastKnownLocation$_Fields implements TFieldIdEnum {
  LATITUDE((short)1, "latitude"),
  LONGITUDE((short)2, "longitude"),
  TIMESTAMP((short)3, "timestamp");
  private static final Map<String, LastKnownLocation$_Fields> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  static {
    // The constants already exist when this block runs, so every one of them lands in byName,
    // keyed by its field name.
    Iterator iter = EnumSet.allOf(LastKnownLocation$_Fields.class).iterator();
    while(iter.hasNext()) {
      LastKnownLocation$_Fields e = (LastKnownLocation$_Fields)iter.next();
      byName.put(e.getFieldName(), e);
    }

  }

  private LastKnownLocation$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return this._thriftId;
  }

  public String getFieldName() {
    return this._fieldName;
  }
}
