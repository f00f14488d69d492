/*
 * Enumerates the two alternatives of the MobileProfileEvent union, pairing each Thrift field id
 * with its wire name. It also resolves ids back to constants, either leniently or strictly, for
 * the union's read and lookup paths.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileProfileEvent$_Fields
  implements TFieldIdEnum
{
  SET_FRAGMENT_EVENT((short) 1, "set_fragment_event"), DELETE_FRAGMENT_EVENT((short) 2, "delete_fragment_event");

  private static final Map<String, MobileProfileEvent$_Fields> byName;
  private final short thriftFieldId;
  private final String fieldName;

  /**
   * Ids 1 and 2 map to their constants; any other id, including zero or a negative one, gives
   * null, which callers treat as an unknown field.
   */
  public static MobileProfileEvent$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1:
      return SET_FRAGMENT_EVENT;
    case 2:
      return DELETE_FRAGMENT_EVENT;
    }
    return null;
  }

  /**
   * Turns an unknown id into IllegalArgumentException; for example, id 3 produces the message
   * "Field 3 doesn't exist!".
   */
  public static MobileProfileEvent$_Fields findByThriftIdOrThrow(int fieldId) {
    MobileProfileEvent$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
    }
    return fields;
  }

  private MobileProfileEvent$_Fields(short thriftFieldId, String fieldName) {
    this.thriftFieldId = thriftFieldId;
    this.fieldName = fieldName;
  }

  // Thrift field id.
  @Override
  public short getThriftFieldId()
  {
    return this.thriftFieldId;
  }

  public String getFieldName()
  {
    return this.fieldName;
  }

  /**
   * Builds the name index at class load by walking every constant; nothing else adds to it
   * afterwards.
   */
  static
  {
    byName = new HashMap<String, MobileProfileEvent$_Fields>();

    Iterator<MobileProfileEvent$_Fields> iterator = EnumSet.allOf(MobileProfileEvent$_Fields.class).iterator();
    while (iterator.hasNext())
    {
      MobileProfileEvent$_Fields field = (MobileProfileEvent$_Fields)iterator.next();
      byName.put(field.getFieldName(), field);
    }	  
  }
}
