/*
 * Converts between the caller-ID and reputation wire types and the service's own data classes, in
 * both directions. Lookup results come in and are copied field by field into PersonName, Address,
 * Rating, Attribution, ParsedPhoneNumber and similar objects, with raw numbers normalised to E.164
 * by libphonenumber. Call, text and block events go out packed into reputation event data, each
 * with a raw phone number that carries the country hint and one national-number hint;
 * toUserBlockEventData reuses toCallEventData or toTextEventData for the blocked event. The list
 * converters return null rather than an empty list when given null or no items, so callers must
 * check for null. The methods keep no state.
 */
package com.quavidex.service.utils;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quavidex.service.data.Attribution;
import com.quavidex.service.data.BlockEvent;
import com.quavidex.service.data.CallEvent;
import com.quavidex.service.data.Category;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.ParsedPhoneNumber;
import com.quavidex.service.data.PersonName;
import com.quavidex.service.data.Rating;
import com.quavidex.service.data.RiskScore;
import com.quavidex.service.data.TextEvent;
import com.galvanor.API.Mobile.Reputation.CallEventData;
import com.galvanor.API.Mobile.Reputation.CallTerminationE;
import com.galvanor.API.Mobile.Reputation.CommunicationEvent;
import com.galvanor.API.Mobile.Reputation.CommunicationEventData;
import com.galvanor.API.Mobile.Reputation.EventDirectionE;
import com.galvanor.API.Mobile.Reputation.ExtendedPhoneNumber;
import com.galvanor.API.Mobile.Reputation.PhoneHint;
import com.galvanor.API.Mobile.Reputation.PhoneNumber;
import com.galvanor.API.Mobile.Reputation.TextEventData;
import com.galvanor.API.Mobile.Reputation.TextTerminationE;
import com.galvanor.API.Mobile.Reputation.TextToken;
import com.galvanor.API.Mobile.Reputation.TextTokenTypeE;
import com.galvanor.API.Mobile.Reputation.UserBlockEventData;
import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;
import com.galvanor.api.mobile.callerid.Photo;
import com.galvanor.api.mobile.callerid.ReputationCategory;
import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.WorkInfo;
import com.galvanor.api.mobile.callerid.v2.Business;
import com.galvanor.api.mobile.callerid.v2.BusinessCategory;
import com.galvanor.api.mobile.callerid.v2.Phone;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.data.RawPhoneNumber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataUtils {
    /**
     * Returns null for a null input. Otherwise it copies all six name parts, and when the
     * preferred name is empty it fills rawName from the given, middle and family names only,
     * leaving out salutation and suffix.
     */
    public static PersonName convertPersonName(com.galvanor.api.mobile.callerid.PersonName pn) {
        PersonName personName = null;

        if (pn != null) {
            personName = new PersonName();

            personName.rawName = pn.getPreferredName();
            personName.salutation = pn.getSalutation();
            personName.givenName = pn.getGivenName();
            personName.middleName = pn.getMiddleName();
            personName.familyName = pn.getFamilyName();
            personName.generationSuffix = pn.getGenerationSuffix();

            // Example: with an empty preferred name, given "Ana", an empty middle name and family
            // "Lee", the result is "Ana Lee". Given alone builds "Ana ", which trim reduces to
            // "Ana". When all three parts are empty, rawName keeps its null or empty value.
            if (TextUtils.isEmpty(personName.rawName)) {
                StringBuffer sb = new StringBuffer();

                if (!TextUtils.isEmpty(personName.givenName)) {
                    sb.append(personName.givenName);
                    sb.append(" ");
                }
                if (!TextUtils.isEmpty(personName.middleName)) {
                    sb.append(personName.middleName);
                    sb.append(" ");
                }
                if (!TextUtils.isEmpty(personName.familyName)) {
                    sb.append(personName.familyName);
                }
                if (sb.length() > 0) {
                    personName.rawName = sb.toString().trim();
                    HiyaLog.debug("DataUtils","Created raw_name (" + personName.rawName + ") since it didn't exist");
                }
            }

        }
        return personName;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, and the result can still be
     * empty if every entry is skipped. Entries with no phone number are skipped. Already-parsed
     * entries are copied as country code plus E.164 string, and raw ones go through
     * parseRawPhoneNumber with the SIM country, being dropped when that returns null.
     */
    public static List<ParsedPhoneNumber> parsePhoneNumbers(List<Phone> phoneNumbers, String simCountryCode) {
        List<ParsedPhoneNumber> ppns = null;

        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            ppns = new ArrayList<ParsedPhoneNumber>(phoneNumbers.size());
            for (Phone phone : phoneNumbers) {
                if (phone.phoneNumber != null) {
                    if (phone.phoneNumber.isParsed())
                    {
                        com.galvanor.data.ParsedPhoneNumber ppn = phone.phoneNumber.getParsed();
                        ppns.add(new ParsedPhoneNumber(ppn.getCountryCode(), ppn.getE164Number()));
                    }
                    else {
                        ParsedPhoneNumber ppn = parseRawPhoneNumber(phone.phoneNumber.getRaw(), simCountryCode);
                        if (ppn != null) {
                            ppns.add(ppn);
                        }
                    }
                }
            }
        }

        return ppns;
    }

    /**
     * Parses with libphonenumber, using simCountryCode as the region for numbers written without a
     * leading plus, and accepts only numbers that isValidNumber approves. The E.164 form goes into
     * nationalNumber and the numeric country code into countryCode; for example, a US number
     * becomes a plus sign, 1 and ten digits, with countryCode 1.
     */
    public static ParsedPhoneNumber parseRawPhoneNumber(RawPhoneNumber rawPhoneNumber, String simCountryCode)   {

        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

            Phonenumber.PhoneNumber phoneObj = phoneNumberUtil.parse(rawPhoneNumber.getRawPhone(), simCountryCode);
            if (phoneNumberUtil.isValidNumber(phoneObj)) {
                ParsedPhoneNumber ppn = new ParsedPhoneNumber();

                ppn.nationalNumber = phoneNumberUtil.format(phoneObj, PhoneNumberUtil.PhoneNumberFormat.E164);
                ppn.countryCode = phoneObj.getCountryCode();
                return ppn;
            } else {
                return null;
            }
        } catch (Exception lex) {
            return null;
        }
    }

    /**
     * Null or empty input gives null. Each element goes through convertAddress, so a null element
     * becomes a null entry in the result.
     */
    public static List<com.quavidex.service.data.Address> convertAddresses(List<Address> addresses) {
        List<com.quavidex.service.data.Address> converted = null;

        if (addresses != null && addresses.size() > 0) {
            converted = new ArrayList<com.quavidex.service.data.Address>(addresses.size());
            for(Address address : addresses) {
                converted.add(convertAddress(address));
            }
        }

        return converted;
    }

    public static com.quavidex.service.data.Address convertAddress(Address address) {
        com.quavidex.service.data.Address converted = null;
        if (address != null) {
            converted = new com.quavidex.service.data.Address();

            converted.streetAddress = address.getStreetAddress();
            converted.city = address.getCity();
            converted.state = address.getState();
            converted.postalCode = address.getPostalCode();

            // The country code wins over the country name when both are set; with neither, country
            // stays unset.
            if (address.isSetCountryCode()) {
                converted.country = address.getCountryCode();
            } else if (address.isSetCountry()) {
                converted.country = address.getCountry();
            }

            // latLong is only built when the source has one, because the getter's result is
            // dereferenced twice here.
            if (address.isSetLatlong()) {
                converted.latLong = new LatLong(address.getLatlong().latitude, address.getLatlong().longitude);
            }
        }
        return converted;
    }

    /**
     * Returns null for null or empty input, otherwise one string per item in list order, passing
     * through whatever the getter returns.
     */
    public static List<String> extractEmails(List<Email> list) {
        List<String> strings = null;
        if (list != null && list.size() > 0) {
            strings = new ArrayList<String>(list.size());
            for(Email item : list) {
                strings.add(item.getEmailAddress());
            }
        }
        return strings;
    }

    /**
     * Same null-for-empty rule; one photo URL per item, in order.
     */
    public static List<String> extractPhotoUrls(List<Photo> list) {
        List<String> strings = null;
        if (list != null && list.size() > 0) {
            strings = new ArrayList<String>(list.size());
            for(Photo item : list) {
                strings.add(item.getUrl());
            }
        }
        return strings;
    }

    /**
     * One category name per business category, in order; null when there are none.
     */
    public static List<String> extractCategoryNames(List<BusinessCategory> bizCategories) {
        List<String> strings = null;
        if (bizCategories != null && bizCategories.size() > 0) {
            strings = new ArrayList<String>(bizCategories.size());
            for (BusinessCategory bc : bizCategories) {
                strings.add(bc.getCategoryName());
            }

        }
        return strings;
    }

    /**
     * Returns null for null or empty input. Otherwise the company, title and department of each
     * entry are copied into a new service WorkInfo, in order.
     */
    public static List<com.quavidex.service.data.WorkInfo> convertWorkInfos(List<WorkInfo> workInfos) {

        List<com.quavidex.service.data.WorkInfo> converted = null;
        if (workInfos != null && workInfos.size() > 0) {
            converted = new ArrayList<com.quavidex.service.data.WorkInfo>(workInfos.size());
            for(WorkInfo workInfo : workInfos) {
                com.quavidex.service.data.WorkInfo wi = new com.quavidex.service.data.WorkInfo();

                wi.companyName = workInfo.getCompanyName();
                wi.title = workInfo.getTitle();
                wi.department = workInfo.getDepartment();

                converted.add(wi);
            }
        }
        return converted;
    }


    /**
     * A null reputation maps to No_Info; otherwise the raw risk score value is handed to
     * RiskScore.fromValue.
     */
    public static RiskScore toRiskScore(ReputationInfo item) {
        RiskScore score = RiskScore.No_Info;
        if (item != null) {
            score = RiskScore.fromValue(item.getRiskScore());
        }
        return score;
    }

    /**
     * Null in gives null out; otherwise code, name and description are passed in that constructor
     * order.
     */
    public static Category toCategory(ReputationCategory item) {
        Category category = null;
        if (item != null) {
            category = new Category(item.getCategoryCode(), item.getCategoryName(), item.getDescription());
        }
        return category;
    }

    /**
     * biz must be non-null. Returns null unless at least one of the five rating fields is set.
     * Once any is set, count and average are copied even if those two are unset, taking whatever
     * their getters return.
     */
    public static Rating toRating(Business biz) {
        Rating rating = null;
        if (biz.isSetRatingCount() || biz.isSetAverageRating() || biz.isSetRatingPhotoUrl() ||
                biz.isSetRatingUrl() || biz.isSetRatingProvider()) {
            rating = new Rating();

            rating.ratingCount = biz.getRatingCount();
            rating.averageRating = biz.getAverageRating();

            // The photo URL is only read when set, because getUrl is called on the returned
            // object.
            if (biz.isSetRatingPhotoUrl()) {
                rating.averageRatingImage = biz.getRatingPhotoUrl().getUrl();
            }
            rating.ratingUrl = biz.getRatingUrl();
            rating.ratingProvider = biz.getRatingProvider();
        }
        return rating;
    }

    /**
     * biz must be non-null. Returns null unless at least one of the three attribution fields is
     * set, then copies all three as they are.
     */
    public static Attribution toAttribution(Business biz) {
        Attribution attribution = null;

        if (biz.isSetAttributionImage() || biz.isSetAttributionUrl() || biz.isSetAttributionName()) {
            attribution = new Attribution();

            attribution.attributionImageUrl = biz.getAttributionImage();
            attribution.attributionUrl = biz.getAttributionUrl();
            attribution.attributionName = biz.getAttributionName();
        }
        return attribution;
    }

    /**
     * Returns null when all three strings are null or empty. Otherwise all three are stored as
     * given, so any empty one stays empty.
     */
    public static Attribution createAttribution(String attributionImageUrl, String attributionUrl, String attributionName) {
        Attribution attribution = null;

        boolean isAttributionImageUrlEmpty = TextUtils.isEmpty(attributionImageUrl);
        boolean isAttributionUrlEmpty = TextUtils.isEmpty(attributionUrl);
        boolean isAttributionNameEmpty = TextUtils.isEmpty(attributionName);

        if (!isAttributionImageUrlEmpty ||
                !isAttributionUrlEmpty ||
                !isAttributionNameEmpty) {
            attribution = new Attribution();

            attribution.attributionImageUrl = attributionImageUrl;
            attribution.attributionUrl = attributionUrl;
            attribution.attributionName = attributionName;
        }
        return attribution;
    }

    /**
     * item and its phoneNumber must be non-null. Direction comes from isOutgoing, the duration is
     * narrowed to a short, and deviceId is set even when it is null.
     */
    public static CallEventData toCallEventData(CallEvent item, ExtendedPhoneNumber deviceId) {
        CallEventData ced = new CallEventData();

        ced.setPhone(createPhoneNumber(item.phoneNumber.countryHint, item.phoneNumber.phoneNumber));

        if (item.isOutgoing) {
            ced.setCallDirection((short)EventDirectionE.Outgoing.getValue());
        } else {
            ced.setCallDirection((short)EventDirectionE.Incoming.getValue());
        }
        ced.setEventDuration((short)item.duration);
        ced.setEventTimeMsec(item.timestamp);
        ced.setDevice(deviceId);

        // Missed and declined are only reported for incoming calls.
        if (!item.isOutgoing && item.missed) {
            ced.setCallTermination((short)CallTerminationE.Missed.getValue());
        } else if (!item.isOutgoing && item.declined) {
            ced.setCallTermination((short)CallTerminationE.Declined.getValue());
        } else if (item.blocked) {
            ced.setCallTermination((short)CallTerminationE.Blocked.getValue());
        }

        return ced;
    }

    /**
     * item and its phoneNumber must be non-null. Unlike toCallEventData, the device, text content
     * and termination are only set when present, so absent ones stay unset on the wire object.
     */
    public static TextEventData toTextEventData(TextEvent item, ExtendedPhoneNumber deviceId) {
        TextEventData ted = new TextEventData();

        ted.setPhone(createPhoneNumber(item.phoneNumber.countryHint, item.phoneNumber.phoneNumber));

        if (item.isOutgoing) {
            ted.setTextDirection((short)EventDirectionE.Outgoing.getValue());
        } else {
            ted.setTextDirection((short)EventDirectionE.Incoming.getValue());
        }

        ted.setEventTimeMsec(item.timestamp);

        // Tokens are attached only when there is at least one; they go into a HashSet, so the list
        // order is not kept.
        if (item.tokens != null && item.tokens.size() > 0) {
            Set<TextToken> tts = new HashSet<TextToken>(item.tokens.size());
            for (String tk : item.tokens) {
                TextToken tt = new TextToken();
                tt.setTokenValue(tk);

                // A token containing a colon is typed as a URL, and everything else, including
                // null or empty tokens, as a phone number; for example "a:b" becomes Url and
                // "12345" becomes Phone.
                if (!TextUtils.isEmpty(tk) && tk.contains(":")) {
                    tt.setTokenType((short)TextTokenTypeE.Url.getValue());
                } else {
                    tt.setTokenType((short)TextTokenTypeE.Phone.getValue());
                }
                tts.add(tt);
            }
            ted.setTokens(tts);
        }

        if (!TextUtils.isEmpty(item.textContents)) {
            ted.setTextContent(item.textContents);
        }

        if (deviceId != null) {
            ted.setDevice(deviceId);
        }
        // Only the blocked case sets a termination; a text that was not blocked leaves it unset.
        if (item.isBlocked) {
            ted.setTextTermination((short)TextTerminationE.AutoBlocked.getValue());
        }

        return ted;
    }


    /**
     * Wraps the country hint and national number into a raw phone number with exactly one
     * national-number hint, and logs both values at debug level.
     */
    private static PhoneNumber createPhoneNumber(String countryCode, String nationalNumber) {
        PhoneNumber phoneNumber = new PhoneNumber();
        com.galvanor.API.Mobile.Reputation.RawPhoneNumber raw = new com.galvanor.API.Mobile.Reputation.RawPhoneNumber();
        raw.setCountryCode(countryCode);
        PhoneHint ph = new PhoneHint();
        ph.setNationalNumber(nationalNumber);

        Set<PhoneHint> hints = new HashSet<PhoneHint>(1);
        hints.add(ph);

        raw.setNationalNumberHints(hints);

        HiyaLog.debug("DataUtils","setting Raw: (" + countryCode + "," + nationalNumber + ")");
        phoneNumber.setRawPhoneNumber(raw);

        return phoneNumber;
    }


    /**
     * item and its phoneNumber must be non-null. The phone is built the same way as in
     * createPhoneNumber, but without the debug log.
     */
    public static UserBlockEventData toUserBlockEventData(BlockEvent item, ExtendedPhoneNumber deviceId) {
        UserBlockEventData ubed = new UserBlockEventData();

        PhoneNumber phoneNumber = new PhoneNumber();
        com.galvanor.API.Mobile.Reputation.RawPhoneNumber raw = new com.galvanor.API.Mobile.Reputation.RawPhoneNumber();
        raw.setCountryCode(item.phoneNumber.countryHint);
        PhoneHint ph = new PhoneHint();
        ph.setNationalNumber(item.phoneNumber.phoneNumber);

        Set<PhoneHint> hints = new HashSet<PhoneHint>(1);
        hints.add(ph);

        raw.setNationalNumberHints(hints);
        phoneNumber.setRawPhoneNumber(raw);

        ubed.setPhone(phoneNumber);
        ubed.setEventTimeMsec(item.timestamp);
        // When a blocked communication is attached, a call event takes precedence over a text
        // event. The call path copies the call id onto the CommunicationEvent, while the text path
        // copies the text timestamp instead. With neither event, an empty CommunicationEventData
        // is still attached.
        if (item.blockedEvent != null) {
            CommunicationEvent ce = new CommunicationEvent();
            CommunicationEventData ced = new CommunicationEventData();

            if (item.blockedEvent.callEvent != null) {
                ced.setCallEventData(toCallEventData(item.blockedEvent.callEvent, deviceId));
                ce.setId(item.blockedEvent.callEvent.id);
            } else if (item.blockedEvent.textEvent != null) {
                ced.setTextEventData(toTextEventData(item.blockedEvent.textEvent, deviceId));
                ce.setTimestamp(item.blockedEvent.textEvent.timestamp);
            }

            ce.setData(ced);
            ubed.setBlockedComm(ce);
        }
        return ubed;
    }

    /**
     * Returns rawName whenever it is non-null, even when it is empty; only a null rawName makes
     * the method build the name from its parts.
     */
    public static String getFullName(PersonName personName) {
        String fullName = null;
        if (personName != null) {
            if (personName.rawName != null) {
                fullName = personName.rawName;
            } else {
                // Joins salutation, given, middle, family and suffix with single spaces, skipping
                // empty parts, then trims the trailing space. For example, "Dr", "Ana", an empty
                // middle name, "Lee" and "Jr" give "Dr Ana Lee Jr". When every part is empty the
                // result is null.
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(personName.salutation)) {
                    sb.append(personName.salutation);
                    sb.append(" ");
                }
                if(!TextUtils.isEmpty(personName.givenName)) {
                    sb.append(personName.givenName);
                    sb.append(" ");
                }
                if(!TextUtils.isEmpty(personName.middleName)) {
                    sb.append(personName.middleName);
                    sb.append(" ");
                }
                if(!TextUtils.isEmpty(personName.familyName)) {
                    sb.append(personName.familyName);
                    sb.append(" ");
                }
                if(!TextUtils.isEmpty(personName.generationSuffix)) {
                    sb.append(personName.generationSuffix);
                }
                if(sb.length() > 0) {
                    fullName = sb.toString().trim();
                }
            }
        }
        return fullName;
    }

    /**
     * Returns null for null input or when the given, middle, family and raw names are all empty.
     * rawName becomes the display name; salutation and suffix are not carried over.
     */
    public static NameInfo toNameInfo(PersonName personName) {
        NameInfo nameInfo = null;
        if (personName != null) {
            boolean hasName = false;

            NameInfo obj = new NameInfo();
            if(!TextUtils.isEmpty(personName.givenName)) {
                obj.setGivenName(personName.givenName);
                hasName = true;
            }
            if(!TextUtils.isEmpty(personName.middleName)) {
                obj.setMiddleName(personName.middleName);
                hasName = true;
            }
            if(!TextUtils.isEmpty(personName.familyName)) {
                obj.setFamilyName(personName.familyName);
                hasName = true;
            }
            if (!TextUtils.isEmpty(personName.rawName)) {
                obj.setDisplayName(personName.rawName);
                hasName = true;
            }

            if (hasName) {
                nameInfo = obj;
            }
        }
        return nameInfo;
    }

    /**
     * Builds nine categories in a fixed order, from not spam to general spam. Each is looked up by
     * its code and turned into a Category of code, display name and description. A new list is
     * created on every call.
     */
    public static List<Category> getSpamCategories() {
        List<Category> cats = new ArrayList<Category>(8);

        SpamCategory notSpam= SpamCategory.fromCode(SpamCategory.not_spam.getCode());
        cats.add(new Category(notSpam.getCode(), notSpam.getDisplayName(), notSpam.getDescription()));
        SpamCategory scam = SpamCategory.fromCode(SpamCategory.scam_or_fraud.getCode());
        cats.add(new Category(scam.getCode(), scam.getDisplayName(), scam.getDescription()));
        SpamCategory  telemarketer = SpamCategory.fromCode(SpamCategory.telemarketer.getCode());
        cats.add(new Category(telemarketer.getCode(), telemarketer.getDisplayName(), telemarketer.getDescription()));
        SpamCategory extortion = SpamCategory.fromCode(SpamCategory.extortion.getCode());
        cats.add(new Category(extortion.getCode(), extortion.getDisplayName(), extortion.getDescription()));
        SpamCategory survey = SpamCategory.fromCode(SpamCategory.survey.getCode());
        cats.add(new Category(survey.getCode(), survey.getDisplayName(), survey.getDescription()));
        SpamCategory debt = SpamCategory.fromCode(SpamCategory.debt_collector.getCode());
        cats.add(new Category(debt.getCode(), debt.getDisplayName(), debt.getDescription()));
        SpamCategory politics = SpamCategory.fromCode(SpamCategory.political.getCode());
        cats.add(new Category(politics.getCode(), politics.getDisplayName(), politics.getDescription()));
        SpamCategory nfp = SpamCategory.fromCode(SpamCategory.not_for_profit.getCode());
        cats.add(new Category(nfp.getCode(), nfp.getDisplayName(), nfp.getDescription()));
        SpamCategory general = SpamCategory.fromCode(SpamCategory.general_spam.getCode());
        cats.add(new Category(general.getCode(), general.getDisplayName(), general.getDescription()));

        return cats;
    }

    /**
     * data must be non-null. The call timestamp wins over the text timestamp, and with neither
     * event the current clock time is returned, so that result differs between calls.
     */
    public static long getEventTime(EventData data) {
        long timeStamp = System.currentTimeMillis();

        if (data.callEvent != null) {
            timeStamp =  data.callEvent.timestamp;
        } else if (data.textEvent != null) {
            timeStamp =  data.textEvent.timestamp;
        }

        return timeStamp;
    }

    /**
     * Returns false when both values are null or when o1.equals(o2), and true otherwise. For
     * example, (null, null) gives false, ("a", null) gives true and ("a", "a") gives false.
     */
    public static boolean notEqual(Object o1, Object o2) {
        boolean isEqual = true;
        if (o1 == null && o2 == null) {
            isEqual = false;
        } else if (o1 != null && o2 != null && o1.equals(o2)) {
            isEqual = false;
        }
        return isEqual;
    }
}
