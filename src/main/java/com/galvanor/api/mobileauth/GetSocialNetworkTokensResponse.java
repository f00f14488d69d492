/*
 * Holds the result of a social-network-token request as two optional lists, accounts and errors; a
 * field counts as present exactly when its list is non-null. The read and write methods look up a
 * scheme factory by the protocol's scheme class in a static map, which is filled when the class
 * loads, and delegate to the standard or tuple codec. Equality, ordering, copying, clearing and
 * the generic field accessors all rely on that same null-based presence.
 */
package com.galvanor.api.mobileauth;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetSocialNetworkTokensResponse
  implements Serializable, Cloneable, TBase
{
  public List<SocialNetworkAccount> social_accounts;
  public List<Error> errors;
  /**
   * Both fields are optional, which matches the OPTIONAL requirement recorded for each of them in
   * metaDataMap.
   */
  private GetSocialNetworkTokensResponse$_Fields[] optionals = { GetSocialNetworkTokensResponse$_Fields.SOCIAL_ACCOUNTS, GetSocialNetworkTokensResponse$_Fields.ERRORS };
  public static final Map<GetSocialNetworkTokensResponse$_Fields, FieldMetaData> metaDataMap;
  static final TStruct STRUCT_DESC = new TStruct("GetSocialNetworkTokensResponse");
  /**
   * Type 15 is TType.LIST; the ids 1 and 2 must match the read switch and the _Fields constants.
   */
  static final TField SOCIAL_ACCOUNTS_FIELD_DESC = new TField("social_accounts", (byte)15, (short)1);
  static final TField ERRORS_FIELD_DESC = new TField("errors", (byte)15, (short)2);
  /**
   * This map is keyed by scheme class and filled by the static block below, so read and write work
   * only after that block has run.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  /**
   * The cast is unchecked, so comparing with an object of another type throws ClassCastException.
   */
  public int compareTo(Object other)
  {
    return compareFields((GetSocialNetworkTokensResponse)other);
  }

  public List<SocialNetworkAccount> getSocial_accounts()
  {
    return this.social_accounts;
  }

  public boolean isSetSocial_accounts()
  {
    return this.social_accounts != null;
  }

  /**
   * Because presence is the list's nullness, false drops the list and true has no effect; both
   * schemes call this with true after filling the list.
   */
  public void setSocial_accountsIsSet(boolean set)
  {
    if (!set)
      this.social_accounts = null;
  }

  public boolean isSetErrors()
  {
    return this.errors != null;
  }

  public void setErrorsIsSet(boolean set)
  {
    if (!set)
      this.errors = null;
  }

  public boolean equals(Object obj)
  {
    if ((obj == null) || (!(obj instanceof GetSocialNetworkTokensResponse)))
      return false;
    return deepEquals((GetSocialNetworkTokensResponse)obj);
  }

  /**
   * Two responses are equal only when each field is either absent on both or present on both with
   * equal lists; a null errors list and an empty one count as different, and a null argument gives
   * false.
   */
  public boolean deepEquals(GetSocialNetworkTokensResponse getSocialNetworkTokensResponse)
  {
    boolean equal = false;
    if (getSocialNetworkTokensResponse != null)
    {
      boolean thisHasSocialAccounts = isSetSocial_accounts();
      boolean thatHasSocialAccounts = getSocialNetworkTokensResponse.isSetSocial_accounts();
      if (((!thisHasSocialAccounts) && (!thatHasSocialAccounts)) || ((thisHasSocialAccounts) && (thatHasSocialAccounts) && (this.social_accounts.equals(getSocialNetworkTokensResponse.social_accounts))))
      {
        boolean thisHasErrors = isSetErrors();
        boolean thatHasErrors = getSocialNetworkTokensResponse.isSetErrors();
        if (((!thisHasErrors) && (!thatHasErrors)) || ((thisHasErrors) && (thatHasErrors) && (this.errors.equals(getSocialNetworkTokensResponse.errors))))
          equal = true;
      }
    }
    return equal;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * If the classes differ, the class names decide the order; otherwise fields are compared in
   * turn, with absent sorting before present (false before true) and then the list contents
   * compared through TBaseHelper. The first nonzero result wins, so accounts decide before errors.
   */
  public int compareFields(GetSocialNetworkTokensResponse other)
  {
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int i = Boolean.valueOf(isSetSocial_accounts()).compareTo(Boolean.valueOf(other.isSetSocial_accounts()));
    if (i != 0)
      return i;
    if (isSetSocial_accounts())
    {
      i = TBaseHelper.compareTo(this.social_accounts, other.social_accounts);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetErrors()).compareTo(Boolean.valueOf(other.isSetErrors()));
    if (i != 0)
      return i;
    if (isSetErrors())
    {
      i = TBaseHelper.compareTo(this.errors, other.errors);
      if (i != 0)
        return i;
    }
    return 0;
  }

  /**
   * If schemes has no entry for the protocol's scheme class, get returns null and the call throws
   * NullPointerException; only StandardScheme and TupleScheme are registered.
   */
  public void read(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  public void write(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  /**
   * Only present fields are printed, separated by a comma; a response with only errors prints as
   * "GetSocialNetworkTokensResponse(errors:[...])".
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("GetSocialNetworkTokensResponse(");
    boolean first = true;
    if (isSetSocial_accounts())
    {
      builder.append("social_accounts:");
      if (this.social_accounts == null)
        builder.append("null");
      else
        builder.append(this.social_accounts);
      first = false;
    }
    if (isSetErrors())
    {
      if (!first)
        builder.append(", ");
      builder.append("errors:");
      if (this.errors == null)
        builder.append("null");
      else
        builder.append(this.errors);
    }
    builder.append(")");
    return builder.toString();
  }

  public void validate()
  {
  }

  /**
   * Registers both scheme factories and builds read-only field metadata: requirement 2 is
   * OPTIONAL, 15 is a list and 12 its struct elements. addStructMetaDataMap then publishes that
   * metadata under this class in Thrift's registry.
   */
  static
  {
    schemes.put(StandardScheme.class, new GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseTupleSchemeFactory());
    EnumMap metaMap = new EnumMap(GetSocialNetworkTokensResponse$_Fields.class);
    metaMap.put(GetSocialNetworkTokensResponse$_Fields.SOCIAL_ACCOUNTS, new FieldMetaData("social_accounts", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, SocialNetworkAccount.class))));
    metaMap.put(GetSocialNetworkTokensResponse$_Fields.ERRORS, new FieldMetaData("errors", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, Error.class))));
    metaDataMap = Collections.unmodifiableMap(metaMap);
    FieldMetaData.addStructMetaDataMap(GetSocialNetworkTokensResponse.class, metaDataMap);
  }

  /**
   * Maps wire ids to constants; an unknown id yields null rather than an exception.
   */
  public GetSocialNetworkTokensResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetSocialNetworkTokensResponse$_Fields.SOCIAL_ACCOUNTS;

      case 2:
        return GetSocialNetworkTokensResponse$_Fields.ERRORS;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; a field from another enum fails at the cast with
   * ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetSocialNetworkTokensResponse$_Fields) field) {

      case SOCIAL_ACCOUNTS:
        return isSetSocial_accounts();

      case ERRORS:
        return isSetErrors();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetSocialNetworkTokensResponse$_Fields) field) {

      case SOCIAL_ACCOUNTS:
        return this.social_accounts;

      case ERRORS:
        return this.errors;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is stored by reference after an unchecked cast, so the element types are not checked
   * here, and null makes the field absent.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetSocialNetworkTokensResponse$_Fields) field) {

      case SOCIAL_ACCOUNTS:
        this.social_accounts = (List<SocialNetworkAccount>) value;
        break;

      case ERRORS:
        this.errors = (List<Error>) value;
        break;

    }
  }

  /**
   * Each list is rebuilt as a new ArrayList whose elements come from each element's own deepCopy,
   * so edits to the copy never reach the original; absent lists stay null.
   */
  public GetSocialNetworkTokensResponse deepCopy() {
    GetSocialNetworkTokensResponse copy = new GetSocialNetworkTokensResponse();

    if (this.social_accounts != null) {
      copy.social_accounts = new java.util.ArrayList<SocialNetworkAccount>();
      for (SocialNetworkAccount element : this.social_accounts) {
        copy.social_accounts.add(element.deepCopy());
      }
    }

    if (this.errors != null) {
      copy.errors = new java.util.ArrayList<Error>();
      for (Error element : this.errors) {
        copy.errors.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * Nulling both lists makes both fields absent, so a later write emits an empty struct.
   */
  public void clear() {

    this.social_accounts = null;

    this.errors = null;

  }
}
