/*
 * Holds the four arguments of the reverse-phone extended call: an authorization context, a phone
 * string, a page context and optional parameters. It also carries the descriptors, metadata and
 * scheme lookup used to serialize them. read and write look up a factory by the protocol's scheme
 * class and delegate to the standard or tuple scheme, which access the public fields directly. A
 * field counts as set exactly when it is non-null, so the setters, the IsSet methods, equality,
 * ordering and both schemes share that one rule. Generic access by field enum goes through
 * fieldForId, isSet, getFieldValue and setFieldValue.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MobileSearchGateway$reverse_phone_extended_args implements Serializable, Cloneable, TBase
{
	/**
	 * The struct and field descriptors supply the names, type codes (12 for struct, 11 for string)
	 * and ids that the standard scheme writes in field headers; they must agree with the _Fields
	 * enum.
	 */
	static final TStruct STRUCT_DESC = new TStruct("reverse_phone_extended_args");

	static final TField AUTH_CONTEXT_FIELD_DESC = new TField("auth_context", (byte) 12, (short) 1);

	static final TField PHONE_FIELD_DESC = new TField("phone", (byte) 11, (short) 2);

	static final TField PAGE_CONTEXT_FIELD_DESC = new TField("page_context", (byte) 12, (short) 3);

	static final TField OPTIONAL_PARAMETERS_FIELD_DESC = new TField("optional_parameters", (byte) 12, (short) 4);

	/**
	 * Keyed by the scheme class that a protocol reports; only StandardScheme and TupleScheme have
	 * entries.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static
	{
		schemeFactories.put(StandardScheme.class, new MobileSearchGateway$reverse_phone_extended_args$reverse_phone_extended_argsStandardSchemeFactory());
		schemeFactories.put(TupleScheme.class, new MobileSearchGateway$reverse_phone_extended_args$reverse_phone_extended_argsTupleSchemeFactory());
	}

	/**
	 * Per-field metadata, registered with FieldMetaData for this class at load time; the
	 * requirement byte 3 is Thrift's default level, so none of the four fields is marked required.
	 */
	public static final Map<MobileSearchGateway$reverse_phone_extended_args$_Fields, FieldMetaData> metaDataMap;
	static
	{
		// EnumMap keeps the entries in enum order, and the map is wrapped unmodifiable before it
		// is published.
		Map tmpMap = new EnumMap(MobileSearchGateway$reverse_phone_extended_args$_Fields.class);
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_args$_Fields.AUTH_CONTEXT, new FieldMetaData("auth_context", (byte) 3,
				new StructMetaData((byte) 12, AuthorizationContext.class)));
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_args$_Fields.PHONE,
				new FieldMetaData("phone", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_args$_Fields.PAGE_CONTEXT, new FieldMetaData("page_context", (byte) 3,
				new StructMetaData((byte) 12, PageContext.class)));
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_args$_Fields.OPTIONAL_PARAMETERS, new FieldMetaData("optional_parameters",
				(byte) 3, new StructMetaData((byte) 12, OptionalParameters.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(MobileSearchGateway$reverse_phone_extended_args.class, metaDataMap);
	}

	/**
	 * Casts to this type, so comparing against any other class throws ClassCastException; the
	 * ordering itself is in compareToTyped.
	 */
	@Override
	public int compareTo(Object other)
	{
		return compareToTyped((MobileSearchGateway$reverse_phone_extended_args) other);
	}

	/**
	 * Public so the scheme classes can read and assign it directly; null means absent.
	 */
	public AuthorizationContext authContext;

	public String phone;

	public PageContext pageContext;

	public OptionalParameters optionalParameters;

	/**
	 * Returns this so calls can be chained; passing null unsets the field.
	 */
	public MobileSearchGateway$reverse_phone_extended_args setAuthContext(AuthorizationContext authContext)
	{
		this.authContext = authContext;
		return this;
	}

	public boolean isSetAuthContext()
	{
		return this.authContext != null;
	}

	/**
	 * Only false has an effect, clearing the value; true does nothing because presence comes from
	 * the field being non-null, so the value must already be assigned, as both schemes do before
	 * calling this.
	 */
	public void setAuthContextIsSet(boolean value)
	{
		if (!value)
		{
			this.authContext = null;
		}
	}

	public MobileSearchGateway$reverse_phone_extended_args setPhone(String phone)
	{
		this.phone = phone;
		return this;
	}

	public boolean isSetPhone()
	{
		return this.phone != null;
	}

	public void setPhoneIsSet(boolean value)
	{
		if (!value)
		{
			this.phone = null;
		}
	}

	public MobileSearchGateway$reverse_phone_extended_args setPageContext(PageContext pageContext)
	{
		this.pageContext = pageContext;
		return this;
	}

	public boolean isSetPageContext()
	{
		return this.pageContext != null;
	}

	public void setPageContextIsSet(boolean value)
	{
		if (!value)
		{
			this.pageContext = null;
		}
	}

	public MobileSearchGateway$reverse_phone_extended_args setOptionalParameters(OptionalParameters optionalParameters)
	{
		this.optionalParameters = optionalParameters;
		return this;
	}

	public boolean isSetOptionalParameters()
	{
		return this.optionalParameters != null;
	}

	public void setOptionalParametersIsSet(boolean value)
	{
		if (!value)
		{
			this.optionalParameters = null;
		}
	}

	@Override
	public boolean equals(Object that)
	{
		// Any other type, and null, compares unequal; matching types are compared field by field
		// in isEqualTo.
		if ((that == null) || !(that instanceof MobileSearchGateway$reverse_phone_extended_args))
			return false;
		return isEqualTo((MobileSearchGateway$reverse_phone_extended_args) that);
	}

	/**
	 * Each field passes when both sides lack it, or when both have it and the values match; a
	 * field present on one side only makes the result false. The authorization context and phone
	 * compare with equals, while the page context and optional parameters use deepEquals. For
	 * example, two argument sets with the same phone and every other field null are equal.
	 */
	public boolean isEqualTo(MobileSearchGateway$reverse_phone_extended_args that)
	{
		if (that == null)
			return false;
		boolean this_present_authContext = this.isSetAuthContext();
		boolean that_present_authContext = that.isSetAuthContext();
		if ((this_present_authContext || that_present_authContext)
				&& !(this_present_authContext && that_present_authContext && this.authContext.equals(that.authContext)))
			return false;
		boolean this_present_phone = this.isSetPhone();
		boolean that_present_phone = that.isSetPhone();
		if ((this_present_phone || that_present_phone)
				&& !(this_present_phone && that_present_phone && this.phone.equals(that.phone)))
			return false;
		boolean this_present_pageContext = this.isSetPageContext();
		boolean that_present_pageContext = that.isSetPageContext();
		if ((this_present_pageContext || that_present_pageContext)
				&& !(this_present_pageContext && that_present_pageContext && this.pageContext.deepEquals(that.pageContext)))
			return false;
		boolean this_present_optionalParameters = this.isSetOptionalParameters();
		boolean that_present_optionalParameters = that.isSetOptionalParameters();
		if ((this_present_optionalParameters || that_present_optionalParameters)
				&& !(this_present_optionalParameters && that_present_optionalParameters && this.optionalParameters
						.deepEquals(that.optionalParameters)))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * Orders field by field in id order and returns the first nonzero result. For each field,
	 * presence is compared first, with unset before set because false sorts below true, and then
	 * the values are compared with TBaseHelper. For example, arguments with only a phone sort
	 * before arguments with an authorization context, because the authorization context is
	 * compared first. other must be non-null.
	 */
	public int compareToTyped(MobileSearchGateway$reverse_phone_extended_args other)
	{
		int lastComparison = 0;

		// When the classes differ, the order comes from the class names instead of the fields.
		if (!getClass().equals(other.getClass()))
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetAuthContext()).compareTo(other.isSetAuthContext());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetAuthContext())
		{
			lastComparison = TBaseHelper.compareTo(this.authContext, other.authContext);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPhone()).compareTo(other.isSetPhone());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPhone())
		{
			lastComparison = TBaseHelper.compareTo(this.phone, other.phone);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPageContext()).compareTo(other.isSetPageContext());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPageContext())
		{
			lastComparison = TBaseHelper.compareTo(this.pageContext, other.pageContext);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetOptionalParameters()).compareTo(other.isSetOptionalParameters());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetOptionalParameters())
		{
			lastComparison = TBaseHelper.compareTo(this.optionalParameters, other.optionalParameters);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		return 0;
	}

	// Reads this struct with the scheme of the given protocol
	@Override
	public void read(TProtocol iprot) throws TException
	{
		// Each call builds a new scheme from the factory registered for the protocol's scheme
		// class: standard for tagged protocols and tuple for the tuple protocol.
		schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// Writes this struct with the scheme of the given protocol
	@Override
	public void write(TProtocol oprot) throws TException
	{
		schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Lists every field in id order, printing null for absent ones and relying on each nested
	 * struct's own toString; the phone is printed in full.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("reverse_phone_extended_args(");

		sb.append("auth_context:");
		if (this.authContext == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.authContext);
		}
		sb.append(", ");
		sb.append("phone:");
		if (this.phone == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.phone);
		}
		sb.append(", ");
		sb.append("page_context:");
		if (this.pageContext == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.pageContext);
		}
		sb.append(", ");
		sb.append("optional_parameters:");
		if (this.optionalParameters == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.optionalParameters);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks only the nested structs that are present; neither the phone nor the absence of any
	 * field is checked. The standard scheme calls this after reading and before writing.
	 */
	public void validate() throws TProtocolException
	{
		if (this.authContext != null)
		{
			this.authContext.validate();
		}
		if (this.pageContext != null)
		{
			this.pageContext.validate();
		}
		if (this.optionalParameters != null)
		{
			this.optionalParameters.validate();
		}
	}

  /**
   * Maps a wire id to its field constant; an unknown id gives null rather than an error, so
   * callers must handle null.
   */
  public MobileSearchGateway$reverse_phone_extended_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileSearchGateway$reverse_phone_extended_args$_Fields.AUTH_CONTEXT;
      case 2:
        return MobileSearchGateway$reverse_phone_extended_args$_Fields.PHONE;
      case 3:
        return MobileSearchGateway$reverse_phone_extended_args$_Fields.PAGE_CONTEXT;
      case 4:
        return MobileSearchGateway$reverse_phone_extended_args$_Fields.OPTIONAL_PARAMETERS;

      default:
        return null;
    }
  }

  /**
   * The cast means that a TFieldIdEnum from another struct throws ClassCastException; the final
   * throw is reached only for a constant that has no case.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileSearchGateway$reverse_phone_extended_args$_Fields) field) {

      case AUTH_CONTEXT:
        return isSetAuthContext();
      case PHONE:
        return isSetPhone();
      case PAGE_CONTEXT:
        return isSetPageContext();
      case OPTIONAL_PARAMETERS:
        return isSetOptionalParameters();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the raw field, which is null when absent, so a null result and an unset field look the
   * same.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileSearchGateway$reverse_phone_extended_args$_Fields) field) {

      case AUTH_CONTEXT:
        return this.authContext;
      case PHONE:
        return this.phone;
      case PAGE_CONTEXT:
        return this.pageContext;
      case OPTIONAL_PARAMETERS:
        return this.optionalParameters;

    }
    throw new IllegalStateException();
  }

  /**
   * value is cast to the field's type, so a value of the wrong type throws ClassCastException; a
   * null value clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileSearchGateway$reverse_phone_extended_args$_Fields) field) {

      case AUTH_CONTEXT:
        this.authContext = (AuthorizationContext) value;
        break;
      case PHONE:
        this.phone = (String) value;
        break;
      case PAGE_CONTEXT:
        this.pageContext = (PageContext) value;
        break;
      case OPTIONAL_PARAMETERS:
        this.optionalParameters = (OptionalParameters) value;
        break;

    }
  }

  /**
   * Present nested structs get their own copies through each one's deepCopy, absent ones stay
   * null, and the phone string is shared because strings are immutable.
   */
  public MobileSearchGateway$reverse_phone_extended_args deepCopy() {
    MobileSearchGateway$reverse_phone_extended_args copy = new MobileSearchGateway$reverse_phone_extended_args();

    if (this.authContext != null) {
      copy.authContext = (AuthorizationContext) this.authContext.deepCopy();
    }
    copy.phone = this.phone;
    if (this.pageContext != null) {
      copy.pageContext = (PageContext) this.pageContext.deepCopy();
    }
    if (this.optionalParameters != null) {
      copy.optionalParameters = (OptionalParameters) this.optionalParameters.deepCopy();
    }

    return copy;
  }

  /**
   * Resets every field to null, which is the unset state for all four.
   */
  public void clear() {

    this.authContext = null;
    this.phone = null;
    this.pageContext = null;
    this.optionalParameters = null;

  }
}
