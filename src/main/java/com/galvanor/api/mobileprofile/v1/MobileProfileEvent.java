/*
 * Defines a Thrift union that holds exactly one event: a set-fragment event (id 1) or a
 * delete-fragment event (id 2). TUnion stores the chosen field and value in setField_ and value_,
 * and calls the hooks here to read, write and type-check them. Each hook picks the nested struct
 * type from the field id. The standard read skips unknown or mistyped fields, whereas the tuple
 * read rejects unknown ids. The static block registers the field metadata with Thrift.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public class MobileProfileEvent extends TUnion

{

  private static final TStruct structDesc = new TStruct(
			"MobileProfileEvent");

	/**
	 * Both alternatives use struct type code 12; the standard read compares the incoming type with
	 * these descriptors to decide between parsing the value and skipping it.
	 */
	private static final TField setFragmentEventFieldDesc = new TField(
			"set_fragment_event", (byte) 12, (short) 1);

	private static final TField deleteFragmentEventFieldDesc = new TField(
			"delete_fragment_event", (byte) 12, (short) 2);

	public static final Map<MobileProfileEvent$_Fields, FieldMetaData> metaDataMap;

	// Field descriptor for the given field.
	@Override
	protected TField getFieldDesc(TFieldIdEnum setField) {
		return fieldDescFor((MobileProfileEvent$_Fields) setField);
	}

	// Field enum for the given field id.
	@Override
	protected TFieldIdEnum enumForId(short id) {
		return fieldForId(id);
	}

	@Override
	public int compareTo(Object other) {
		return compareValues((MobileProfileEvent) other);
	}

	// Reads the value of the union with the standard scheme.
	@Override
	protected Object standardSchemeReadValue(TProtocol iprot, TField field)
			throws TException {
		// An id other than 1 or 2, or a known id with the wrong code, has its value skipped and
		// returns null.
		Object result = null;
		MobileProfileEvent$_Fields setField = MobileProfileEvent$_Fields
				.findByThriftId(field.id);
		if (setField != null)
			switch (setField) {
			case SET_FRAGMENT_EVENT:
				if (field.type == setFragmentEventFieldDesc.type) {
					SetFragmentEvent setFragmentEvent = new SetFragmentEvent();
					setFragmentEvent.read(iprot);
					result = setFragmentEvent;
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case DELETE_FRAGMENT_EVENT:
				if (field.type == deleteFragmentEventFieldDesc.type) {
					DeleteFragmentEvent deleteFragmentEvent = new DeleteFragmentEvent();
					deleteFragmentEvent.read(iprot);
					result = deleteFragmentEvent;
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			// Cannot be reached while the enum has only these two constants; it catches a constant
			// added later without a matching case.
			default:
				throw new IllegalStateException(
						"setField wasn't null, but didn't match any of the case statements!");
			}
		else
			TProtocolUtil.skip(iprot, field.type);
		return result;
	}

	// Writes the value of the union with the standard scheme.
	@Override
	protected void standardSchemeWriteValue(TProtocol oprot)
			throws TException {
		// The typed setters always assign setField_ and value_ together, so the cast matches the
		// chosen field. On an unset union setField_ is null, and this switch throws
		// NullPointerException before reaching the fallback exception.
		switch ((MobileProfileEvent$_Fields) this.setField_) {
		case SET_FRAGMENT_EVENT:
			SetFragmentEvent setFragmentEvent = (SetFragmentEvent) this.value_;
			setFragmentEvent.write(oprot);
			return;
		case DELETE_FRAGMENT_EVENT:
			DeleteFragmentEvent deleteFragmentEvent = (DeleteFragmentEvent) this.value_;
			deleteFragmentEvent.write(oprot);
			return;
		}
		throw new IllegalStateException("Cannot write union with unknown field "
				+ this.setField_);
	}

	// Reads the value of the union with the tuple scheme.
	@Override
	protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID)
			throws TException {
		// The tuple encoding carries no type code, so the id alone decides which struct to parse
		// and nothing can be checked against a descriptor.
		MobileProfileEvent$_Fields setField = MobileProfileEvent$_Fields
				.findByThriftId(fieldID);
		if (setField != null) {
			switch (setField) {
			case SET_FRAGMENT_EVENT:
				SetFragmentEvent setFragmentEvent = new SetFragmentEvent();
				setFragmentEvent.read(iprot);
				return setFragmentEvent;
			case DELETE_FRAGMENT_EVENT:
				DeleteFragmentEvent deleteFragmentEvent = new DeleteFragmentEvent();
				deleteFragmentEvent.read(iprot);
				return deleteFragmentEvent;
			default:
				throw new IllegalStateException(
						"setField wasn't null, but didn't match any of the case statements!");
			}
		}
		throw new TProtocolException("Couldn't find a field with field id "
				+ fieldID);
	}

	// Writes the value of the union with the tuple scheme.
	@Override
	protected void tupleSchemeWriteValue(TProtocol oprot)
			throws TException {
		// Emits only the nested struct's own encoding; this method writes no id or type code.
		switch ((MobileProfileEvent$_Fields) this.setField_) {
		case SET_FRAGMENT_EVENT:
			SetFragmentEvent setFragmentEvent = (SetFragmentEvent) this.value_;
			setFragmentEvent.write(oprot);
			return;
		case DELETE_FRAGMENT_EVENT:
			DeleteFragmentEvent deleteFragmentEvent = (DeleteFragmentEvent) this.value_;
			deleteFragmentEvent.write(oprot);
			return;
		}
		throw new IllegalStateException("Cannot write union with unknown field "
				+ this.setField_);
	}

	/**
	 * Maps each alternative to its descriptor; a null field makes the switch throw
	 * NullPointerException rather than the IllegalArgumentException below.
	 */
	protected TField fieldDescFor(MobileProfileEvent$_Fields field) {
		switch (field) {
		case SET_FRAGMENT_EVENT:
			return setFragmentEventFieldDesc;
		case DELETE_FRAGMENT_EVENT:
			return deleteFragmentEventFieldDesc;
		}
		throw new IllegalArgumentException("Unknown field id " + field);
	}

	// Struct descriptor of the union.
	@Override
	protected TStruct getStructDesc() {
		return structDesc;
	}

	/**
	 * Strict lookup that narrows the id from a short and throws IllegalArgumentException on an
	 * unknown id; enumForId goes through this path, unlike the lenient int overload at the end.
	 */
	protected MobileProfileEvent$_Fields fieldForId(short fieldId) {
		return MobileProfileEvent$_Fields
				.findByThriftIdOrThrow(fieldId);
	}

	/**
	 * Rejects null so a set union always carries a value; the call replaces whichever alternative
	 * was held before.
	 */
	public void setSetFragmentEvent(SetFragmentEvent value) {
		if (value == null)
			throw new NullPointerException();
		this.setField_ = MobileProfileEvent$_Fields.SET_FRAGMENT_EVENT;
		this.value_ = value;
	}

	public void setDeleteFragmentEvent(DeleteFragmentEvent value) {
		if (value == null)
			throw new NullPointerException();
		this.setField_ = MobileProfileEvent$_Fields.DELETE_FRAGMENT_EVENT;
		this.value_ = value;
	}

	@Override
	public boolean equals(Object other) {
		if ((other instanceof MobileProfileEvent))
			return deepEquals((MobileProfileEvent) other);
		return false;
	}

	/**
	 * A null other gives false. getSetField() results are compared with ==, and getFieldValue() results with equals.
	 */
	public boolean deepEquals(MobileProfileEvent other) {
		return (other != null) && (getSetField() == other.getSetField())
				&& (getFieldValue().equals(other.getFieldValue()));
	}

	/**
	 * Orders by getSetField() first, then by getFieldValue(). A null other throws NullPointerException.
	 */
	public int compareValues(MobileProfileEvent other) {
		// Enum constants compare by declaration order, so any SET_FRAGMENT_EVENT union sorts
		// before any DELETE_FRAGMENT_EVENT union, whatever their values.
		int lastComparison = TBaseHelper.compareTo((Comparable)getSetField(),
				(Comparable) other.getSetField());
		if (lastComparison == 0) {
			return TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
		}
		return lastComparison;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	static {
		// Both alternatives use requirement code 3 with struct metadata naming the nested class;
		// the map is made unmodifiable before it is registered with Thrift.
		Map tmpMap = new EnumMap(
				MobileProfileEvent$_Fields.class);

		tmpMap.put(
				MobileProfileEvent$_Fields.SET_FRAGMENT_EVENT,
				new FieldMetaData(
						"set_fragment_event", (byte) 3,
						new StructMetaData((byte) 12,
								SetFragmentEvent.class)));

		tmpMap.put(
				MobileProfileEvent$_Fields.DELETE_FRAGMENT_EVENT,
				new FieldMetaData(
						"delete_fragment_event", (byte) 3,
						new StructMetaData((byte) 12,
								DeleteFragmentEvent.class)));

		metaDataMap = Collections
				.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(
				MobileProfileEvent.class, metaDataMap);
  }

  /**
   * Guards TUnion's generic setters: a value of the wrong class throws ClassCastException naming
   * the class it got, for example a DeleteFragmentEvent given for SET_FRAGMENT_EVENT. A null value
   * fails the instanceof test and then throws NullPointerException while the message is built.
   */
  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    switch ((MobileProfileEvent$_Fields) setField) {

      case SET_FRAGMENT_EVENT:
        if (value instanceof SetFragmentEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type SetFragmentEvent for field SET_FRAGMENT_EVENT, but got " + value.getClass().getSimpleName());

      case DELETE_FRAGMENT_EVENT:
        if (value instanceof DeleteFragmentEvent) {
          break;
        }
        throw new ClassCastException("Was expecting value of type DeleteFragmentEvent for field DELETE_FRAGMENT_EVENT, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public MobileProfileEvent() {
    super();
  }

  /**
   * Delegates to TUnion's copy constructor, which copies the chosen field and its value; deepCopy
   * relies on this.
   */
  public MobileProfileEvent(MobileProfileEvent other) {
    super(other);
  }

  public MobileProfileEvent deepCopy() {
    return new MobileProfileEvent(this);
  }

  /**
   * Lenient lookup that returns null for an unknown id instead of throwing.
   */
  public MobileProfileEvent$_Fields fieldForId(int fieldId) {
    return MobileProfileEvent$_Fields.findByThriftId(fieldId);
  }
}
