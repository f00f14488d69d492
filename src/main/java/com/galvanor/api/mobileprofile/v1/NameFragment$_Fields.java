/*
 * Enumerates NameFragment's single field, NAME_INFOS, with Thrift id 1 and wire name "name_infos".
 * The static block indexes the constants by wire name, and getThriftFieldId and getFieldName
 * expose the pair to Thrift's TFieldIdEnum machinery.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains. */
public enum NameFragment$_Fields implements TFieldIdEnum {
  NAME_INFOS((short)1, "name_infos");

  private static final Map<String, NameFragment$_Fields> byName = new HashMap<String, NameFragment$_Fields>();

  static {
    for (NameFragment$_Fields field : EnumSet.allOf(NameFragment$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private final short _thriftId;
  private final String _fieldName;

  NameFragment$_Fields(short thriftId, String fieldName) {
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
