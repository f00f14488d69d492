/*
 * Lists NameInfo's five fields, pairing each Thrift field id with its wire name. At class load it
 * builds a map from those names to the constants.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NameInfo$_Fields implements TFieldIdEnum {

  GIVEN_NAME((short)1, "given_name"),
  MIDDLE_NAME((short)2, "middle_name"),
  FAMILY_NAME((short)3, "family_name"),
  SOURCE_INFO((short)4, "source_info"),
  DISPLAY_NAME((short)5, "display_name");
  /**
   * Keyed by the underscore wire name, such as "given_name", not by the constant's own name.
   */
  private static final Map byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  static {
    // Runs once the constants exist, because enum constants are initialised before any later
    // static block.
    for (NameInfo$_Fields field : EnumSet.allOf(NameInfo$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }

  }

  NameInfo$_Fields(short thriftId, String fieldName) {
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
