package com.galvanor.data;

/** The kind of a contact's email address or postal address, as the device's contacts give it. */
public enum ContactType {
  Home,
  Work,
  Other;

  /** The kind of a contacts-provider TYPE value (1 home, 2 work, else other). */
  public static ContactType fromDeviceType(int type) {
    return type == 1 ? Home : type == 2 ? Work : Other;
  }
}
