/*
 * Gives each Phone field its Thrift field id and wire name, matching the ids used by the schemes
 * and by fieldForId. Also builds a map from name to constant.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Phone$_Fields
  implements TFieldIdEnum
{
  PHONE_NUMBER((short) 1, "phone_number"), 
  LINE_TYPE((short) 2, "line_type"), 
  LINE_TYPE_DISPLAY((short) 3, "line_type_display"), 
  CARRIER((short) 4, "carrier"), 
  PHONE_PROFILE((short) 5, "phone_profile");

  /**
   * This map is declared after the constants, so it already exists when the static block fills it.
   * The static block runs only after all five constants are built.
   */
  private static final Map<String, Phone$_Fields> byName = new HashMap();
  private final short thriftId;
  private final String thriftName;

  private Phone$_Fields(short thriftId, String thriftName) {
    this.thriftId = thriftId;
    this.thriftName = thriftName;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.thriftName;
  }

  static
  {
    Iterator<Phone$_Fields> iterator = EnumSet.allOf(Phone$_Fields.class).iterator();
    while (iterator.hasNext()) {
      Phone$_Fields field = iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
