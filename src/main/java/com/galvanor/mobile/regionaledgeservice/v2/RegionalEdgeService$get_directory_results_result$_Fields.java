/*
 * Names the two fields of the directory-results outcome, pairing each wire id with its wire name:
 * SUCCESS with id 0 and E with id 1. The static block runs once the constants are constructed and
 * fills BY_NAME from every constant, keyed by field name.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_directory_results_result$_Fields
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"), 
  E((short)1, "e");

  private static final Map<String, RegionalEdgeService$get_directory_results_result$_Fields> BY_NAME = new HashMap<>();

  private final short thriftId;
  private final String fieldName;

  static {
    for (RegionalEdgeService$get_directory_results_result$_Fields field : EnumSet.allOf(RegionalEdgeService$get_directory_results_result$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  private RegionalEdgeService$get_directory_results_result$_Fields(short thriftId, String name)
  {
    this.thriftId = thriftId;
    this.fieldName = name;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
