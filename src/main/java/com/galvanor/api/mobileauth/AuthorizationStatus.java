package com.galvanor.api.mobileauth;

/**
 * Status of an authorization: valid, expired or invalid.
 */
public enum AuthorizationStatus implements org.apache.thrift.TEnum {
	Valid(1), Expired(2), Invalid(3);

	private final int code;

	private AuthorizationStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The value on the wire: the same as the code.
	 */
	public int getValue() {
		return code;
	}

	public static AuthorizationStatus fromCode(int code) {
		switch (code) {
		case 1:
			return Valid;

		case 2:
			return Expired;

		case 3:
			return Invalid;
		}
		// Any code other than 1, 2 or 3 returns null, so callers must check.
		return null;
	}
}
