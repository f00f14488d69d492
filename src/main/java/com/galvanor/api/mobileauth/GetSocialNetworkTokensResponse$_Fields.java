/*
 * Enumerates the response's two fields with their Thrift ids and names, and fills a static
 * name-to-constant map when the enum class loads.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetSocialNetworkTokensResponse$_Fields
  implements TFieldIdEnum
{
  SOCIAL_ACCOUNTS((short)1, "social_accounts"),
  ERRORS((short)2, "errors");

  private static final Map<String, GetSocialNetworkTokensResponse$_Fields> byName = new HashMap();
  /**
   * These ids must match the field descriptors and the read switches: 1 for accounts, 2 for
   * errors.
   */
  private final short thriftId;
  private final String fieldName;

  static
  {
    // The static block runs after all constants exist, so byName ends up mapping "social_accounts"
    // and "errors" to their constants.
    for (GetSocialNetworkTokensResponse$_Fields field : EnumSet.allOf(GetSocialNetworkTokensResponse$_Fields.class))
    {
      byName.put(field.getFieldName(), field);
    }
  }

  private GetSocialNetworkTokensResponse$_Fields(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId()
  {
    return this.thriftId;
  }

  public String getFieldName()
  {
    return this.fieldName;
  }
}
