/*
 * Names the struct's two fields with their wire ids, 1 and 2, and their Thrift field names. A
 * static map from field name to constant is filled once when the enum class loads, using each
 * constant's getFieldName.
 */
package com.galvanor.mobile.toolserver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DeviceDetails$_Fields implements TFieldIdEnum {

  OS_INFO((short) 1, "os_info"),

  DEVICE_INFO((short) 2, "device_info");

  private static final Map<String, DeviceDetails$_Fields> byName = new HashMap<String, DeviceDetails$_Fields>();

  private final short thriftId;
  private final String fieldName;

  static {
    for (DeviceDetails$_Fields field : EnumSet.allOf(DeviceDetails$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private DeviceDetails$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
