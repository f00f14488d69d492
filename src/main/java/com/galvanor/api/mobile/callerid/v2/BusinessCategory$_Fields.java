/*
 * Enumerates BusinessCategory's two fields, pairing each wire id with its field name; the ids
 * match the field descriptors and the cases in the standard scheme's read switch. A static block
 * indexes the constants by field name.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains. */
public enum BusinessCategory$_Fields implements TFieldIdEnum {
    /**
     * The short ids are what travel on the wire, so changing 1 or 2 changes how existing encoded
     * data is read.
     */
    CATEGORY_ID((short)1, "category_id"),
    CATEGORY_NAME((short)2, "category_name");

    private static final Map<String, BusinessCategory$_Fields> byName = new HashMap<String, BusinessCategory$_Fields>();

    static {
      for (BusinessCategory$_Fields field : EnumSet.allOf(BusinessCategory$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    BusinessCategory$_Fields(short thriftId, String fieldName) {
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
