/*
 * Enumerates the five PhoneOnlyEntity fields, pairing each with its wire id and wire name. A
 * static map indexes them by wire name when the enum loads.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains. */
public enum PhoneOnlyEntity$_Fields implements TFieldIdEnum {
  /**
   * These ids must match the field descriptors and the fieldForId switch in PhoneOnlyEntity.
   */
  PHONE((short)1, "phone"),
  ADDRESSES((short)2, "addresses"),
  ATTRIBUTION_IMAGE((short)3, "attribution_image"),
  ATTRIBUTION_URL((short)4, "attribution_url"),
  ATTRIBUTION_NAME((short)5, "attribution_name");

  /**
   * The map is keyed by wire name, such as attribution_image, not by constant name.
   */
  private static final Map<String, PhoneOnlyEntity$_Fields> byName = new HashMap<String, PhoneOnlyEntity$_Fields>();

  static {
    for (PhoneOnlyEntity$_Fields field : EnumSet.allOf(PhoneOnlyEntity$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private final short _thriftId;
  private final String _fieldName;

  PhoneOnlyEntity$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return _thriftId;
  }

  public String getFieldName() {
    return _fieldName;
  }
}
