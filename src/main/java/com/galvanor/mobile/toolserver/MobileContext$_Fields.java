/*
 * Enumerates the seven MobileContext fields, pairing each with its numeric wire id and its wire
 * name; the metadata map and the field-generic accessors in MobileContext are keyed by these
 * constants. A static block fills a name-to-constant map once when the class loads. The ids must
 * stay equal to those in MobileContext's field descriptors and in the schemes' read switches.
 */
package com.galvanor.mobile.toolserver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileContext$_Fields implements TFieldIdEnum {
  SALT((short)1, "salt"),
  SECURITY_TOKEN((short)2, "security_token"),
  UTC_SECONDS_SINCE_EPOCH((short)3, "utc_seconds_since_epoch"),
  INSTALLATION_TOKEN((short)4, "installation_token"),
  APPLICATION_ID((short)5, "application_id"),
  APPLICATION_VERSION((short)6, "application_version"),
  DEVICE_DETAILS((short)7, "device_details");

  private static final Map<String, MobileContext$_Fields> byName = new HashMap<String, MobileContext$_Fields>();

  static {
    for (MobileContext$_Fields field : EnumSet.allOf(MobileContext$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private final short thriftId;
  private final String fieldName;

  MobileContext$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }
}
