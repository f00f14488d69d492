/*
 * Converts a caller-id lookup response into the reverse-phone response shape, building one Listing
 * for each returned entity. toReversePhoneResponse branches on which variant each entity carries
 * (person, business, named entity or phone-only) and fills the listing through static helpers for
 * names, locations, emails, phones, photos, urls and business details. toPhones also turns any
 * attached phone profile into a JSON string through toProfileJson and reports a source label.
 * applyReputation copies the response-level reputation onto each converted phone. When no entities
 * come back but reputation does, a single listing holding only the raw number carries that
 * reputation; the helpers keep no state between calls.
 */
package com.quavidex.service.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;
import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.PersonName;
import com.galvanor.api.mobile.callerid.Photo;
import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.Business;
import com.galvanor.api.mobile.callerid.v2.BusinessCategory;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;
import com.galvanor.api.mobile.callerid.v2.NamedEntity;
import com.galvanor.api.mobile.callerid.v2.Person;
import com.galvanor.api.mobile.callerid.v2.Phone;
import com.galvanor.api.mobile.callerid.v2.PhoneOnlyEntity;
import com.galvanor.api.mobileprofile.v1.JobInfo;
import com.galvanor.api.mobileprofile.v1.LocationInfo;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.api.mobileprofile.v1.PhoneProfile;
import com.galvanor.api.mobileprofile.v1.PhotoInfo;
import com.galvanor.api.mobileprofile.v1.SourceE;
import com.galvanor.coredata.basic.StringWithLanguageTag;
import com.galvanor.data.BusinessInfo;
import com.galvanor.data.Category;
import com.galvanor.data.Listing;
import com.galvanor.data.ListingType;
import com.galvanor.data.Location;
import com.galvanor.data.LocationType;
import com.galvanor.data.Overlay;
import com.galvanor.data.ParsedPhoneNumber;
import com.galvanor.data.PersonInfo;
import com.galvanor.data.Url;
import com.galvanor.data.YelpOverlay;
import com.galvanor.mobile.regionaledgeservice.v2.GetCallerIdResponse;
import com.galvanor.mobile.toolserver.PhoneMetadata;
import com.galvanor.mobile.toolserver.ReputationData;
import com.galvanor.mobile.toolserver.SpamCategoryDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can be shared; apart from toReversePhoneResponse, every member is
 * static.
 */
public class CallerIdResponseDataMapper {
  /**
   * Listings keep the order of callerIds. rpr.listings stays null when there are no entities and
   * no reputation info. An entity with none of the four variants set still adds a listing, but its
   * type and phones stay unset.
   */
  public ReversePhoneResponse toReversePhoneResponse(GetCallerIdResponse theRpr, ApiPreferences apiPreferences,
      String rawPhoneNumber) {
    ReversePhoneResponse rpr = new ReversePhoneResponse();
    // An empty callerIds list is handled like a null one, falling through to the reputation-only
    // branch.
    if (theRpr.callerIds != null && theRpr.callerIds.size() > 0) {
      rpr.listings = new ArrayList<Listing>();
      for (CallerIdEntity rprEntity : theRpr.callerIds) {
        Listing listing = new Listing();
        if (rprEntity.isSetPerson()) {
          listing.type = ListingType.Person;
          Person person = rprEntity.getPerson();
          listing.personInfo = toPersonInfo(person.personName);
          listing.locations = toLocations(person.addresses);
          listing.emails = toEmails(person.emails);
          // The pair's first element is the converted phone list and its second is the profile
          // source label, or null when no phone had a profile.
          Pair<List<com.galvanor.data.Phone>, String> phoneAndSource = toPhones(person.phones, apiPreferences);
          listing.phones = phoneAndSource.first;
          listing.source = phoneAndSource.second;
          listing.photos = toPhotos(person.photos);
        } else if (rprEntity.isSetBusiness()) {
          listing.type = ListingType.Business;
          Business business = rprEntity.getBusiness();
          // A business has a single address, so the location list is created only when that
          // address converts to a non-null Location; otherwise locations stays null.
          Location businessLocation = toLocation(business.address);
          if (businessLocation != null) {
            listing.locations = new ArrayList<>();
            listing.locations.add(businessLocation);
          }
          Pair<List<com.galvanor.data.Phone>, String> phoneAndSource = toPhones(business.phones, apiPreferences);
          listing.phones = phoneAndSource.first;
          listing.source = phoneAndSource.second;
          listing.urls = toUrls(business.urls);
          listing.businessInfo = toBusinessInfo(business);
        } else if (rprEntity.isSetNamedEntity()) {
          listing.type = ListingType.Other;
          NamedEntity namedEntity = rprEntity.getNamedEntity();
          // A named entity carries only a display name, so parsePersonInfo splits it into given
          // and family names instead of copying structured fields.
          listing.personInfo = parsePersonInfo(namedEntity.displayName);
          listing.locations = toLocations(namedEntity.addresses);
          listing.emails = toEmails(namedEntity.emails);
          Pair<List<com.galvanor.data.Phone>, String> phoneAndSource = toPhones(namedEntity.phones, apiPreferences);
          listing.phones = phoneAndSource.first;
          listing.source = phoneAndSource.second;
        } else if (rprEntity.isSetPhoneOnlyEntity()) {
          listing.type = ListingType.Other;
          PhoneOnlyEntity phoneOnlyEntity = rprEntity.getPhoneOnlyEntity();
          // The single phone is wrapped in a list so the same toPhones conversion and source logic
          // apply as for the other variants.
          List<Phone> phoneOnlyPhoneList = new ArrayList<>();
          phoneOnlyPhoneList.add(phoneOnlyEntity.phone);
          Pair<List<com.galvanor.data.Phone>, String> phoneAndSource = toPhones(phoneOnlyPhoneList, apiPreferences);
          listing.phones = phoneAndSource.first;
          listing.source = phoneAndSource.second;
          listing.locations = toLocations(phoneOnlyEntity.addresses);
        }
        // Reputation belongs to the whole response, so the same ReputationInfo is applied to every
        // phone of every listing; listing.phones is null when toPhones got no phones.
        if (theRpr.isSetReputationInfo() && listing.phones != null) {
          ReputationInfo ri = theRpr.getReputationInfo();
          for (com.galvanor.data.Phone phone : listing.phones) {
            applyReputation(phone, ri, apiPreferences.getUserLanguageTag());
          }
        }
        rpr.listings.add(listing);
      }
    } else if (theRpr.isSetReputationInfo()) {
      com.galvanor.data.Phone phone = new com.galvanor.data.Phone();
      phone.phoneNumber = rawPhoneNumber;
      applyReputation(phone, theRpr.getReputationInfo(), apiPreferences.getUserLanguageTag());
      Listing listing = new Listing();
      listing.phones = new ArrayList<>();
      listing.phones.add(phone);
      rpr.listings = new ArrayList<>();
      rpr.listings.add(listing);
    }
    return rpr;
  }

  /**
   * Copies each name field one to one into a new data-layer PersonName wrapped in a fresh
   * PersonInfo.
   */
  private static PersonInfo toPersonInfo(PersonName personName) {
    PersonInfo personInfo = new PersonInfo();
    com.galvanor.data.PersonName name = new com.galvanor.data.PersonName();
    name.salutation = personName.salutation;
    name.givenName = personName.givenName;
    name.preferredName = personName.preferredName;
    name.middleName = personName.middleName;
    name.familyName = personName.familyName;
    name.generationSuffix = personName.generationSuffix;
    name.nicknames = personName.getNicknames();
    personInfo.setName(name);
    return personInfo;
  }

  // Splits a display name at the first space into given name and the rest as family name.
  private static PersonInfo parsePersonInfo(String displayName) {
    PersonInfo pi = new PersonInfo();
    com.galvanor.data.PersonName name = new com.galvanor.data.PersonName();
    // Example: "Ana Maria Lopez" gives given name "Ana" and family name "Maria Lopez"; "Cher",
    // with no space, leaves givenName unset and sets familyName to "Cher"; " Bob" gives an empty
    // given name.
    int idx = displayName.indexOf(' ');
    if (idx != -1) {
      name.givenName = displayName.substring(0, idx);
      name.familyName = displayName.substring(idx + 1);
    } else {
      name.familyName = displayName;
    }
    pi.setName(name);
    return pi;
  }

  private static List<Location> toLocations(java.util.List<Address> addresses) {
    List<Location> locations = null;
    if (addresses != null && addresses.size() > 0) {
      locations = new ArrayList<>();
      for (Address address : addresses) {
        // A null Address in the list yields a null element here, because toLocation returns null
        // for it.
        locations.add(toLocation(address));
      }
    }
    return locations;
  }

  private static Location toLocation(Address address) {
    Location location = null;
    if (address != null) {
      location = new Location();
      location.type = LocationType.Address;
      location.city = address.city;
      location.state = address.state;
      location.countryCode = address.countryCode;
      location.country = address.country;
      location.postalCode = address.postalCode;
      // Coordinates are optional; without latlong, latitude and longitude keep their default
      // values.
      if (address.latlong != null) {
        location.latitude = address.latlong.latitude;
        location.longitude = address.latlong.longitude;
      }
      location.streetAddress = address.streetAddress;
    }
    return location;
  }

  /**
   * Only the address string is carried over; a null or empty input list gives null.
   */
  private static List<com.galvanor.data.Email> toEmails(List<com.galvanor.api.mobile.callerid.Email> emails) {
    List<com.galvanor.data.Email> theEmails = null;
    if (emails != null && emails.size() > 0) {
      theEmails = new ArrayList<com.galvanor.data.Email>();
      for (com.galvanor.api.mobile.callerid.Email email : emails) {
        com.galvanor.data.Email theEmail = new com.galvanor.data.Email();
        theEmail.emailAddress = email.email_address;
        theEmails.add(theEmail);
      }
    }
    return theEmails;
  }

  // Returns the converted phones and, when any phone carries a profile, the source of that profile.
  public static Pair<List<com.galvanor.data.Phone>, String> toPhones(
      List<com.galvanor.api.mobile.callerid.v2.Phone> phones, ApiPreferences apiPreferences) {
    List<com.galvanor.data.Phone> thePhones = null;
    String source = null;
    // Input phones whose phoneNumber is null are skipped. The result can therefore be shorter than
    // the input, or an empty but non-null list.
    if (phones != null && phones.size() > 0) {
      thePhones = new ArrayList<com.galvanor.data.Phone>();
      for (com.galvanor.api.mobile.callerid.v2.Phone phone : phones) {
        com.galvanor.data.Phone thePhone = new com.galvanor.data.Phone();
        if (phone.phoneNumber != null) {
          if (phone.phoneNumber.isParsed()) {
            ParsedPhoneNumber theParsedPhone = phone.phoneNumber.getParsed();
            thePhone.nationalNumber = theParsedPhone.nationalNumber;
            // The numeric country code is turned into text by concatenation, so 44 becomes "44".
            thePhone.countryCode = theParsedPhone.countryCode + "";
          } else {
            // An unparsed number is parsed with the user's country code as the default region; if
            // that yields null, nationalNumber and countryCode stay unset, and so does phoneNumber
            // below.
            com.quavidex.service.data.ParsedPhoneNumber ppn =
                DataUtils.parseRawPhoneNumber(phone.phoneNumber.getRaw(),
                    apiPreferences.getUserCountryCode());
            if (ppn != null) {
              thePhone.nationalNumber = ppn.nationalNumber;
              thePhone.countryCode = ppn.countryCode + "";
            }
          }
          // phoneNumber holds the national number only, without a country prefix.
          thePhone.phoneNumber = thePhone.nationalNumber;
          thePhone.carrier = phone.carrier;
          thePhone.lineType = phone.lineType;
          thePhone.lineTypeDisplay = phone.lineTypeDisplay;
          if (phone.isSetPhoneProfile()) {
            String jsonProfile = toProfileJson(phone.getPhoneProfile());
            thePhone.setProfile(jsonProfile);
            // The label is a fixed string, so the returned source is non-null as soon as any phone
            // in the list has a profile.
            source = "MyCallerId";
          }
          thePhones.add(thePhone);
        }
      }
    }
    return new Pair<>(thePhones, source);
  }

  /**
   * Builds a flat JSON object from the first entry of each set fragment: name parts and provider,
   * byline, location and photoUrl, plus fixed version and appId keys. Each optional key is written
   * only when its field is set. Returns null if JSONObject raises a JSONException.
   */
  public static String toProfileJson(PhoneProfile phoneProfile) {
    String jsonProfile = null;
    try {
      JSONObject jObj = new JSONObject();
      if (phoneProfile.isSetNameFragment()) {
        List<NameInfo> nameList = phoneProfile.getNameFragment().getNameInfos();
        if (nameList != null && nameList.size() > 0) {
          NameInfo nameInfo = nameList.get(0);
          if (nameInfo != null) {
            if (nameInfo.isSetDisplayName()) {
              jObj.put("name", nameInfo.getDisplayName());
            }
            if (nameInfo.isSetGivenName()) {
              jObj.put("givenName", nameInfo.getGivenName());
            }
            if (nameInfo.isSetMiddleName()) {
              jObj.put("middleName", nameInfo.getMiddleName());
            }
            if (nameInfo.isSetFamilyName()) {
              jObj.put("familyName", nameInfo.getFamilyName());
            }
            if (nameInfo.isSetSourceInfo()) {
              if (nameInfo.getSourceInfo().isSetSource()) {
                // The numeric source value is mapped to its enum constant, and the constant's name
                // is written in lower case.
                jObj.put("provider", SourceE.findByValue(nameInfo.getSourceInfo().getSource()).toString().toLowerCase());
              }
              if (nameInfo.getSourceInfo().isSetSourceId()) {
                jObj.put("providerId", nameInfo.getSourceInfo().getSourceId());
              }
            }
          }
        }
      }
      if (phoneProfile.isSetJobFragment()) {
        List<JobInfo> jobList = phoneProfile.getJobFragment().getJobInfos();
        if (jobList != null && jobList.size() > 0) {
          JobInfo jobInfo = jobList.get(0);
          if (jobInfo != null) {
            String byline = null;
            // With company C and position P the byline is "C, P"; with only one of them set, it is
            // that value alone.
            if (jobInfo.isSetPosition() && jobInfo.isSetCompany()) {
              byline = jobInfo.getCompany() + ", " + jobInfo.getPosition();
            } else if (jobInfo.isSetPosition()) {
              byline = jobInfo.getPosition();
            } else if (jobInfo.isSetCompany()) {
              byline = jobInfo.getCompany();
            }
            // When neither position nor company is set, byline is null, and org.json's put then
            // leaves the key out instead of writing a value.
            jObj.put("byline", byline);
          }
        }
      }
      if (phoneProfile.isSetLocationFragment()) {
        List<LocationInfo> locationList = phoneProfile.getLocationFragment().getLocations();
        if (locationList != null && locationList.size() > 0) {
          LocationInfo locationInfo = locationList.get(0);
          if (locationInfo != null && locationInfo.isSetLocation()) {
            jObj.put("location", locationInfo.getLocation());
          }
        }
      }
      if (phoneProfile.isSetPhotoFragment()) {
        List<PhotoInfo> photoList = phoneProfile.getPhotoFragment().getPhotos();
        if (photoList != null && photoList.size() > 0) {
          PhotoInfo photoInfo = photoList.get(0);
          if (photoInfo != null) {
            if (photoInfo.isSetUrl()) {
              jObj.put("photoUrl", photoInfo.getUrl());
            }
          }
        }
      }
      // These two keys are written on every successful run, so the JSON is never empty even when
      // the profile has no fragments set.
      jObj.put("version", "1.0.0");
      jObj.put("appId", "YOUR_APP_ID");
      jsonProfile = jObj.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonProfile;
  }

  /**
   * Only each photo's url string is kept, wrapped in a new Url; null or empty input gives null.
   */
  public static List<com.galvanor.data.Photo> toPhotos(List<Photo> photos) {
    List<com.galvanor.data.Photo> thePhotos = null;
    if (photos != null && photos.size() > 0) {
      thePhotos = new ArrayList<com.galvanor.data.Photo>();
      for (Photo photo : photos) {
        com.galvanor.data.Photo thePhoto = new com.galvanor.data.Photo();
        thePhoto.url = new Url();
        thePhoto.url.value = photo.url;
        thePhotos.add(thePhoto);
      }
    }
    return thePhotos;
  }

  /**
   * Unlike the other list helpers, this returns an empty list, never null, when theUrls is null.
   */
  public static List<Url> toUrls(List<String> theUrls) {
    List<Url> urls = new ArrayList<Url>();
    Url url;
    for (String sUrl : theUrls != null ? theUrls : new ArrayList<String>()) {
      url = new Url();
      url.value = sUrl;
      urls.add(url);
    }
    return urls;
  }

  /**
   * An overlay is added only when the attribution name equals the fixed literal; TextUtils.equals
   * also handles a null name. The overlay list then holds exactly one overlay, with rating, review
   * count, attribution url and the first photo's url. categories stays null only when the business
   * has none.
   */
  public static BusinessInfo toBusinessInfo(Business rprBusiness) {
    BusinessInfo businessInfo = new BusinessInfo();
    if (rprBusiness.isSetAttributionName() &&
        TextUtils.equals(rprBusiness.getAttributionName(), "Yelp")) {
      YelpOverlay yelpOverlay = new YelpOverlay();
      yelpOverlay.setRating(rprBusiness.getAverageRating());

      yelpOverlay.setReviewCount(rprBusiness.getRatingCount());

      yelpOverlay.setUrl(rprBusiness.getAttributionUrl());

      if (rprBusiness.getPhotos() != null && rprBusiness.getPhotos().size() > 0) {
        yelpOverlay.setPhotoUrl(rprBusiness.getPhotos().get(0).getUrl());
      }

      List<Overlay> overlays = new ArrayList<Overlay>();
      Overlay overlay = new Overlay();
      overlay.setYelpOverlay(yelpOverlay);
      overlays.add(overlay);
      businessInfo.setOverlays(overlays);
    }
    businessInfo.name = rprBusiness.businessName;
    businessInfo.description = rprBusiness.description;
    businessInfo.hours = rprBusiness.hours;
    businessInfo.paymentTypes = rprBusiness.paymentTypes;

    if (rprBusiness.categories != null) {
      businessInfo.categories = new ArrayList<com.galvanor.data.Category>();
      for (BusinessCategory bc : rprBusiness.categories) {
        Category category = new Category();
        category.id = bc.categoryId;
        category.name = bc.categoryName;
        businessInfo.categories.add(category);
      }
    }
    return businessInfo;
  }

  /**
   * Builds a new ReputationData and a new PhoneMetadata for each call and sets that metadata on
   * the phone, so phones never share one metadata object. The risk score is always copied; the
   * spam category part is filled only when a category is present.
   */
  public static void applyReputation(com.galvanor.data.Phone phone, ReputationInfo rep, String locale) {
    ReputationData repData = new ReputationData();
    repData.setRiskScore(rep.riskScore);
    if (rep.reputationCategory != null) {
      // The category code is narrowed to short, so codes outside the short range wrap; for
      // example, 40000 becomes -25536.
      repData.setSpamCategoryId((short) rep.reputationCategory.categoryCode);
      HashMap<Short, SpamCategoryDetails> scd = new HashMap<>();
      SpamCategoryDetails scds = new SpamCategoryDetails();
      // The category name is tagged with the caller's locale. For example, code 3 with locale
      // "en-US" gives a one-entry map {3: name tagged "en-US"}, keyed by the same narrowed code as
      // spamCategoryId.
      scds.categoryName = new StringWithLanguageTag(locale, rep.reputationCategory.categoryName);
      scd.put((short) rep.reputationCategory.categoryCode, scds);
      repData.setSpamCategories(scd);
    }
    PhoneMetadata phoneMetadata = new PhoneMetadata();
    phoneMetadata.setReputationData(repData);
    phone.setPhoneMetadata(phoneMetadata);
  }
}
