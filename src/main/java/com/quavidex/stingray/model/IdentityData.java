package com.quavidex.stingray.model;

import android.os.Parcelable;

import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Who a number belongs to: name, photo, kind, addresses, line type, and where this came from.
 */
public abstract class IdentityData implements Parcelable {

  public abstract String getName();

  public abstract String getPhotoUri();

  public abstract IdentitySource getIdentitySource();

  public abstract Map<String, PhoneType> getPhoneTypeMap();

  public abstract List<AddressComponent> getAddressComponents();

  public abstract EntityType getKind();

  public abstract LineTypeItem getLineTypeItem();

  public abstract ImmutableSet<String> getSharedIdentities();

  public abstract String getDisplayMessage();

  /** The same map as getPhoneTypeMap, under the name the screens read it by. */
  public Map<String, PhoneType> getPhoneToTypeMap() {
    return getPhoneTypeMap();
  }

  /** The same picture as getPhotoUri. */
  public String getImageUrl() {
    return getPhotoUri();
  }

  /** The same kind as getKind, under the name the screens read it by. */
  public EntityType getEntityType() {
    return getKind();
  }

  public static IdentityDataBuilder builder() {
    return new $AutoValue_IdentityData.AutoValueIdentityDataBuilder();
  }

  /**
   * A builder preset to "nobody": empty texts and collections, no source, uncategorized, no line
   * type. Callers set what they know and build.
   */
  public static IdentityDataBuilder empty() {
    return builder()
        .setName("")
        .setPhotoUri("")
        .setIdentitySource(IdentitySource.UNAVAILABLE)
        .setPhoneTypeMap(Collections.<String, PhoneType>emptyMap())
        .setAddressComponents(Collections.<AddressComponent>emptyList())
        .setKind(EntityType.UNCATEGORIZED)
        .setLineTypeItem(LineTypeItem.empty().build())
        .setSharedIdentities(ImmutableSet.<String>of())
        .setDisplayMessage("");
  }

  public abstract static class IdentityDataBuilder {
    public abstract IdentityData build();

    public abstract IdentityDataBuilder setName(String name);

    public abstract IdentityDataBuilder setPhotoUri(String photoUri);

    public abstract IdentityDataBuilder setIdentitySource(IdentitySource identitySource);

    public abstract IdentityDataBuilder setPhoneTypeMap(Map<String, PhoneType> phoneTypeMap);

    public abstract IdentityDataBuilder setAddressComponents(List<AddressComponent> addressComponents);

    public abstract IdentityDataBuilder setKind(EntityType kind);

    public abstract IdentityDataBuilder setLineTypeItem(LineTypeItem lineTypeItem);

    public abstract IdentityDataBuilder setSharedIdentities(ImmutableSet<String> sharedIdentities);

    public abstract IdentityDataBuilder setDisplayMessage(String displayMessage);
  }
}
