/*
 * Holds the outcome of a reverse-phone extended call: a ReversePhoneResponse on success or a
 * ServerException on failure, each absent when null. read and write pick the standard or tuple
 * scheme from the protocol's scheme class, and those schemes access the two public fields
 * directly. Presence is the null check throughout, so equality, ordering, copying and
 * serialization all treat a null field as unset.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MobileSearchGateway$reverse_phone_extended_result implements Serializable, Cloneable, TBase
{
	static final TStruct STRUCT_DESC = new TStruct("reverse_phone_extended_result");

	/**
	 * Success uses id 0 and the exception uses id 1; these must match the _Fields ids and the
	 * scheme cases.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

	static final TField E_FIELD_DESC = new TField("e", (byte) 12, (short) 1);

	/**
	 * Only StandardScheme and TupleScheme have entries; read and write look up the factory on
	 * every call.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static
	{
		schemeFactories.put(StandardScheme.class, new MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultStandardSchemeFactory());
		schemeFactories.put(TupleScheme.class, new MobileSearchGateway$reverse_phone_extended_result$reverse_phone_extended_resultTupleSchemeFactory());
	}

	/**
	 * Metadata for both fields is registered with FieldMetaData when the class loads; byte 3 is
	 * the default requirement level, so neither field is marked required.
	 */
	public static final Map<MobileSearchGateway$reverse_phone_extended_result$_Fields, FieldMetaData> metaDataMap;
	static
	{
		Map tmpMap = new EnumMap(MobileSearchGateway$reverse_phone_extended_result$_Fields.class);
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(
				(byte) 12, ReversePhoneResponse.class)));
		tmpMap.put(MobileSearchGateway$reverse_phone_extended_result$_Fields.E, new FieldMetaData("e", (byte) 3, new FieldValueMetaData(
				(byte) 12)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(MobileSearchGateway$reverse_phone_extended_result.class, metaDataMap);
	}

	@Override
	public int compareTo(Object other)
	{
		// Casts first, so any other type throws ClassCastException.
		return compareToTyped((MobileSearchGateway$reverse_phone_extended_result) other);
	}

	public ReversePhoneResponse success;

	public ServerException exception;

	public boolean isSetSuccess()
	{
		return this.success != null;
	}

	/**
	 * Only false does anything, clearing the value; the schemes assign the field first and then
	 * call this with true, which has no effect.
	 */
	public void setSuccessIsSet(boolean value)
	{
		if (!value)
		{
			this.success = null;
		}
	}

	public boolean isSetException()
	{
		return this.exception != null;
	}

	public void setExceptionIsSet(boolean value)
	{
		if (!value)
		{
			this.exception = null;
		}
	}

	@Override
	public boolean equals(Object that)
	{
		if ((that == null) || !(that instanceof MobileSearchGateway$reverse_phone_extended_result))
			return false;
		return isEqualTo((MobileSearchGateway$reverse_phone_extended_result) that);
	}

	/**
	 * A field matches when both sides lack it, or when both have it and equals holds; for example,
	 * a result with only success set never equals one with only the exception set.
	 */
	public boolean isEqualTo(MobileSearchGateway$reverse_phone_extended_result that)
	{
		if (that == null)
			return false;
		boolean this_present_success = this.isSetSuccess();
		boolean that_present_success = that.isSetSuccess();
		if ((this_present_success || that_present_success)
				&& !(this_present_success && that_present_success && this.success.equals(that.success)))
			return false;
		boolean this_present_e = this.isSetException();
		boolean that_present_e = that.isSetException();
		if ((this_present_e || that_present_e) && !(this_present_e && that_present_e && this.exception.equals(that.exception)))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	/**
	 * Compares success first and then the exception. For each field, unset sorts before set,
	 * because false sorts below true, and then the values are compared with TBaseHelper. For
	 * example, an exception-only result sorts before a success-only one because its success field
	 * is unset.
	 */
	public int compareToTyped(MobileSearchGateway$reverse_phone_extended_result other)
	{
		int lastComparison = 0;

		if (!getClass().equals(other.getClass()))
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetSuccess())
		{
			lastComparison = TBaseHelper.compareTo(this.success, other.success);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetException()).compareTo(other.isSetException());
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetException())
		{
			lastComparison = TBaseHelper.compareTo(this.exception, other.exception);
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
		// Builds a new scheme on each call from the factory registered for the protocol's scheme
		// class.
		schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// Writes this struct with the scheme of the given protocol
	@Override
	public void write(TProtocol oprot) throws TException
	{
		schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString()
	{
		// Prints both fields in id order, with null for absent ones.
		StringBuilder sb = new StringBuilder("reverse_phone_extended_result(");

		sb.append("success:");
		if (this.success == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.success);
		}
		sb.append(", ");
		sb.append("e:");
		if (this.exception == null)
		{
			sb.append("null");
		}
		else
		{
			sb.append(this.exception);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Delegates to the success struct's validate when that struct is present.
	 */
	public void validate()
	{
		if (this.success != null)
		{
			this.success.validate();
		}
	}

  /**
   * Maps 0 and 1 to their constants and any other id to null.
   */
  public MobileSearchGateway$reverse_phone_extended_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return MobileSearchGateway$reverse_phone_extended_result$_Fields.SUCCESS;

      case 1:
        return MobileSearchGateway$reverse_phone_extended_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a field from another struct's enum fails the
   * cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileSearchGateway$reverse_phone_extended_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileSearchGateway$reverse_phone_extended_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts value to the field's type; a null value clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileSearchGateway$reverse_phone_extended_result$_Fields) field) {

      case SUCCESS:
        this.success = (ReversePhoneResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Each present nested struct is copied through its own deepCopy, and absent ones stay null.
   */
  public MobileSearchGateway$reverse_phone_extended_result deepCopy() {
    MobileSearchGateway$reverse_phone_extended_result copy = new MobileSearchGateway$reverse_phone_extended_result();

    if (this.success != null) {
      copy.success = (ReversePhoneResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  /**
   * Both fields become null, which is the unset state.
   */
  public void clear() {

    this.success = null;
    this.exception = null;

  }
}
