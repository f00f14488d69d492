package com.quavidex.stingray.util;

import com.quavidex.stingray.model.PhoneType;

import java.util.Map;

/**
 * Phone helpers of the contact details sections: the kind of a number and the device's country.
 */
public final class PhoneUtils {

  private PhoneUtils() {
  }

  /** The kind the identity's map gives the number; PHONE when the map does not hold it. */
  public static PhoneType getPhoneType(String phone, Map<String, PhoneType> phoneTypes) {
    PhoneType type = phoneTypes != null ? phoneTypes.get(phone) : null;
    return type != null ? type : PhoneType.PHONE;
  }

  /** The device's country as an upper-case ISO code, the region the server reads reports for. */
  public static String getCountryIso() {
    return JsonUtils.getDefaultCountryCode();
  }
}
