/*
 * Holds nine identity values that cannot change after construction and serves them through the
 * IdentityData getters, with a builder that collects the values one at a time. Every field is
 * required. The builder's setters reject null at once, build() lists any property never set, and
 * the constructor checks all nine again, so an instance never holds a null. Because of that,
 * equals, hashCode and toString read each field directly with no null guards.
 */
package com.quavidex.stingray.model;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
abstract class $AutoValue_IdentityData extends IdentityData {

  private final String name;

  private final String photoUri;

  private final IdentitySource identitySource;

  /**
   * phoneTypeMap and addressComponents are kept as the references passed in and returned as-is by
   * the getters, so later changes to them change what equals and hashCode report; sharedIdentities
   * is an ImmutableSet.
   */
  private final Map<String, PhoneType> phoneTypeMap;

  private final List<AddressComponent> addressComponents;

  private final EntityType kind;

  private final LineTypeItem lineTypeItem;

  private final ImmutableSet<String> sharedIdentities;

  private final String displayMessage;

  $AutoValue_IdentityData(
      String name,
      String photoUri,
      IdentitySource identitySource,
      Map<String, PhoneType> phoneTypeMap,
      List<AddressComponent> addressComponents,
      EntityType kind,
      LineTypeItem lineTypeItem,
      ImmutableSet<String> sharedIdentities,
      String displayMessage) {
    // Each check runs before its assignment, so the first null argument in parameter order throws
    // NullPointerException naming that field, and no later check runs.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (photoUri == null) {
      throw new NullPointerException("Null photoUri");
    }
    this.photoUri = photoUri;
    if (identitySource == null) {
      throw new NullPointerException("Null identitySource");
    }
    this.identitySource = identitySource;
    if (phoneTypeMap == null) {
      throw new NullPointerException("Null phoneTypeMap");
    }
    this.phoneTypeMap = phoneTypeMap;
    if (addressComponents == null) {
      throw new NullPointerException("Null addressComponents");
    }
    this.addressComponents = addressComponents;
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (lineTypeItem == null) {
      throw new NullPointerException("Null lineTypeItem");
    }
    this.lineTypeItem = lineTypeItem;
    if (sharedIdentities == null) {
      throw new NullPointerException("Null sharedIdentities");
    }
    this.sharedIdentities = sharedIdentities;
    if (displayMessage == null) {
      throw new NullPointerException("Null displayMessage");
    }
    this.displayMessage = displayMessage;
  }


  @Override
  public List<AddressComponent> getAddressComponents() {
    return addressComponents;
  }

  @Override
  public String getDisplayMessage() {
    return displayMessage;
  }

  @Override
  public IdentitySource getIdentitySource() {
    return identitySource;
  }

  /**
   * Matches any IdentityData whose nine getters return equal values; because no field here can be
   * null, equals is never called on null, while a null from the other object's getter just yields
   * false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdentityData) {
      IdentityData that = (IdentityData) o;
      return (this.name.equals(that.getName()))
           && (this.photoUri.equals(that.getPhotoUri()))
           && (this.identitySource.equals(that.getIdentitySource()))
           && (this.phoneTypeMap.equals(that.getPhoneTypeMap()))
           && (this.addressComponents.equals(that.getAddressComponents()))
           && (this.kind.equals(that.getKind()))
           && (this.lineTypeItem.equals(that.getLineTypeItem()))
           && (this.sharedIdentities.equals(that.getSharedIdentities()))
           && (this.displayMessage.equals(that.getDisplayMessage()));
    }
    return false;
  }

  @Override
  public EntityType getKind() {
    return kind;
  }

  @Override
  public LineTypeItem getLineTypeItem() {
    return lineTypeItem;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Uses the same fold as the other value types here, multiplying by 1000003 and then XORing each
   * of the nine field hashes in declaration order, with no null branches because every field is
   * non-null.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.photoUri.hashCode();
    h *= 1000003;
    h ^= this.identitySource.hashCode();
    h *= 1000003;
    h ^= this.phoneTypeMap.hashCode();
    h *= 1000003;
    h ^= this.addressComponents.hashCode();
    h *= 1000003;
    h ^= this.kind.hashCode();
    h *= 1000003;
    h ^= this.lineTypeItem.hashCode();
    h *= 1000003;
    h ^= this.sharedIdentities.hashCode();
    h *= 1000003;
    h ^= this.displayMessage.hashCode();
    return h;
  }

  @Override
  public Map<String, PhoneType> getPhoneTypeMap() {
    return phoneTypeMap;
  }

  @Override
  public String getPhotoUri() {
    return photoUri;
  }

  @Override
  public ImmutableSet<String> getSharedIdentities() {
    return sharedIdentities;
  }

  /**
   * Prints every field in declaration order, and the map, list and set appear through their own
   * toString.
   */
  @Override
  public String toString() {
    return "IdentityData{"
         + "name=" + name + ", "
         + "photoUri=" + photoUri + ", "
         + "identitySource=" + identitySource + ", "
         + "phoneTypeMap=" + phoneTypeMap + ", "
         + "addressComponents=" + addressComponents + ", "
         + "kind=" + kind + ", "
         + "lineTypeItem=" + lineTypeItem + ", "
         + "sharedIdentities=" + sharedIdentities + ", "
         + "displayMessage=" + displayMessage
        + "}";
  }

  /**
   * Mutable builder whose fields start null; each setter overwrites its value and returns this for
   * chaining, and the state is kept after build(), so the builder can build again or be changed
   * and built once more.
   */
  static final class AutoValueIdentityDataBuilder extends IdentityDataBuilder {
    private String name;
    private String photoUri;
    private IdentitySource identitySource;
    private Map<String, PhoneType> phoneTypeMap;
    private List<AddressComponent> addressComponents;
    private EntityType kind;
    private LineTypeItem lineTypeItem;
    private ImmutableSet<String> sharedIdentities;
    private String displayMessage;
    /**
     * Gathers every unset property before throwing so one error names them all; if only name and
     * kind were set, the message is "Missing required properties: photoUri identitySource
     * phoneTypeMap addressComponents lineTypeItem sharedIdentities displayMessage", each name
     * carrying its own leading space.
     */
    @Override
    public IdentityData build() {
      String missing = "";
      if (name == null) {
        missing += " name";
      }
      if (photoUri == null) {
        missing += " photoUri";
      }
      if (identitySource == null) {
        missing += " identitySource";
      }
      if (phoneTypeMap == null) {
        missing += " phoneTypeMap";
      }
      if (addressComponents == null) {
        missing += " addressComponents";
      }
      if (kind == null) {
        missing += " kind";
      }
      if (lineTypeItem == null) {
        missing += " lineTypeItem";
      }
      if (sharedIdentities == null) {
        missing += " sharedIdentities";
      }
      if (displayMessage == null) {
        missing += " displayMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the values in the constructor's parameter order; the constructor's null checks
      // cannot fire here because every field was just confirmed non-null.
      return new AutoValue_IdentityData(
          this.name,
          this.photoUri,
          this.identitySource,
          this.phoneTypeMap,
          this.addressComponents,
          this.kind,
          this.lineTypeItem,
          this.sharedIdentities,
          this.displayMessage);
    }
    /**
     * Rejects null immediately, so null cannot clear a value that is already set; the check in
     * build() only catches properties never set.
     */
    @Override
    public IdentityDataBuilder setAddressComponents(List<AddressComponent> addressComponents) {
      if (addressComponents == null) {
        throw new NullPointerException("Null addressComponents");
      }
      this.addressComponents = addressComponents;
      return this;
    }
    @Override
    public IdentityDataBuilder setDisplayMessage(String displayMessage) {
      if (displayMessage == null) {
        throw new NullPointerException("Null displayMessage");
      }
      this.displayMessage = displayMessage;
      return this;
    }
    @Override
    public IdentityDataBuilder setIdentitySource(IdentitySource identitySource) {
      if (identitySource == null) {
        throw new NullPointerException("Null identitySource");
      }
      this.identitySource = identitySource;
      return this;
    }
    @Override
    public IdentityDataBuilder setKind(EntityType kind) {
      if (kind == null) {
        throw new NullPointerException("Null kind");
      }
      this.kind = kind;
      return this;
    }
    @Override
    public IdentityDataBuilder setLineTypeItem(LineTypeItem lineTypeItem) {
      if (lineTypeItem == null) {
        throw new NullPointerException("Null lineTypeItem");
      }
      this.lineTypeItem = lineTypeItem;
      return this;
    }
    @Override
    public IdentityDataBuilder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public IdentityDataBuilder setPhoneTypeMap(Map<String, PhoneType> phoneTypeMap) {
      if (phoneTypeMap == null) {
        throw new NullPointerException("Null phoneTypeMap");
      }
      this.phoneTypeMap = phoneTypeMap;
      return this;
    }
    @Override
    public IdentityDataBuilder setPhotoUri(String photoUri) {
      if (photoUri == null) {
        throw new NullPointerException("Null photoUri");
      }
      this.photoUri = photoUri;
      return this;
    }
    @Override
    public IdentityDataBuilder setSharedIdentities(ImmutableSet<String> sharedIdentities) {
      if (sharedIdentities == null) {
        throw new NullPointerException("Null sharedIdentities");
      }
      this.sharedIdentities = sharedIdentities;
      return this;
    }
  }

}
