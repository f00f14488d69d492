/*
 * Adapts a ContactDto, reading the name, photo, numbers and country from it on each call.
 */
package com.quavidex.stingray.model;

import app.model.calllog.ContactDto;

import com.quavidex.stingray.util.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import app.logging.Logger2;

public class ContactInfo {

  private final ContactDto delegate;

  public ContactInfo(ContactDto delegate) {
    this.delegate = delegate;
  }

  public String getDisplayName() {
    return delegate.getName();
  }

  /**
   * Numbers are the keys of the labels map, in that map's iteration order; a null map is logged
   * and gives an empty list, not null.
   */
  public ArrayList<String> getContactNumbers() {
    Map<String, Integer> map = delegate.getLabels();
    ArrayList<String> result = new ArrayList<>();
    if (map != null) {
      result = new ArrayList<>(map.keySet());
    } else {
      Logger2.logError(new IllegalStateException("Contacts phone numbers are null."));
    }
    return result;
  }

  public String getCountryIso() {
    // Only the first address is used; an empty address list gives null.
    return delegate.getAddresses().isEmpty() ? null : delegate.getAddresses().get(0).getCountry();
  }

  public String getPhoto() {
    return delegate.getPhoto();
  }
}
