/*
 * Lists NamedEntity's seven fields with their Thrift ids, which match the standard scheme's read
 * switch cases 1 to 7, together with their wire names, and indexes the constants by name in
 * BY_NAME.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NamedEntity$_Fields
  implements TFieldIdEnum
{
  DISPLAY_NAME((short)1, "display_name"), 
  ADDRESSES((short)2, "addresses"), 
  EMAILS((short)3, "emails"), 
  PHONES((short)4, "phones"), 
  ATTRIBUTION_IMAGE((short)5, "attribution_image"), 
  ATTRIBUTION_URL((short)6, "attribution_url"), 
  ATTRIBUTION_NAME((short)7, "attribution_name");

  // Fields keyed by their field name
  private static final Map<String, NamedEntity$_Fields> BY_NAME = new HashMap();
  private final short thriftFieldId;
  private final String fieldName;

  private NamedEntity$_Fields(short thriftFieldId, String fieldName) {
    this.thriftFieldId = thriftFieldId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId()
  {
    return this.thriftFieldId;
  }

  public String getFieldName() {
    return this.fieldName;
  }

  /**
   * Runs after every constant is built and after BY_NAME above is created, so each name maps to
   * its constant; a repeated name would replace the earlier entry.
   */
  static
  {
    for (NamedEntity$_Fields field : EnumSet.allOf(NamedEntity$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }
}
