package app.model.calllog;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.quavidex.client.callerid.ui.model.ScreenedCallType;
import com.quavidex.client.model.CallerId;
import com.quavidex.stingray.model.AddressComponent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.callerid4.CallerIdEntity;

/**
 * One entry of the merged history: a call from the call log or a text message, with the saved
 * contact's names, number labels and addresses when the number belongs to one, and the caller ID
 * known for it. Built only through {@link Builder}.
 */
public final class CallEvent {
    private final Integer id;
    private final Integer sourceId;
    private final ContactDto contact;
    private final long timestamp;
    private final String number;
    private final boolean sms;
    private final int callType;
    private final int smsType;
    private final int duration;
    private final String name;
    private final boolean isRead;
    private final String location;
    private final boolean missed;
    private final String carrier;
    private final boolean verified;
    private final boolean blocked;
    private final CallerId callerId;
    private final CallerIdEntity callerIdData;
    private final Map<String, Integer> labels;
    private final List<AddressComponent> addresses;
    private final List<String> names;
    private final String countryIso;
    private final String geocodedLocation;
    private final Integer simSlot;
    private final String subscriptionId;
    private final String numberLabel;
    private final Integer features;
    private final Integer blockReason;
    private final ScreenedCallType screenedCallType;
    private final Integer voicemailDuration;
    private final Boolean voicemailPlayed;

    private CallEvent(Builder b) {
        id = b.id;
        sourceId = b.sourceId;
        contact = b.contact;
        timestamp = b.timestamp;
        number = b.number;
        sms = b.sms;
        callType = b.callType;
        smsType = b.smsType;
        duration = b.duration;
        name = b.name;
        isRead = b.isRead;
        location = b.location;
        missed = b.missed;
        carrier = b.carrier;
        verified = b.verified;
        blocked = b.blocked;
        callerId = b.callerId != null ? b.callerId : new CallerId();
        callerIdData = b.callerIdData;
        labels = b.labels != null ? b.labels : Collections.<String, Integer>emptyMap();
        addresses = b.addresses != null ? b.addresses : Collections.<AddressComponent>emptyList();
        names = b.names != null ? b.names : ImmutableList.<String>of();
        countryIso = b.countryIso;
        geocodedLocation = b.geocodedLocation;
        simSlot = b.simSlot;
        subscriptionId = b.subscriptionId;
        numberLabel = b.numberLabel;
        features = b.features;
        blockReason = b.blockReason;
        screenedCallType = b.screenedCallType;
        voicemailDuration = b.voicemailDuration;
        voicemailPlayed = b.voicemailPlayed;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Integer getId() {
        return id;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public ContactDto getContact() {
        return contact;
    }

    /** When the call or message happened, in epoch millis. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getNumber() {
        return number;
    }

    /** The number, under the name the identity mapping reads it by. */
    public String getPhone() {
        return number;
    }

    public boolean isSms() {
        return sms;
    }

    public int getCallType() {
        return callType;
    }

    public int getSmsType() {
        return smsType;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getLocation() {
        return location;
    }

    public boolean isMissed() {
        return missed;
    }

    public String getCarrier() {
        return carrier;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public CallerId getCallerId() {
        return callerId;
    }

    public CallerIdEntity getCallerIdData() {
        return callerIdData;
    }

    public Map<String, Integer> getLabels() {
        return labels;
    }

    public List<AddressComponent> getAddresses() {
        return addresses;
    }

    /** The saved contacts' names for the number (the identity mapping reads them by this name). */
    public List<String> getPhoneNumbers() {
        return names;
    }

    /** The saved contact's photo, when the number belongs to one. */
    public String getDisplayName() {
        return contact != null ? contact.getPhoto() : null;
    }

    /** The contact's number labels as JSON (number to label code); null when there are none. */
    public String getPhoneTypesJson() {
        return labels.isEmpty() ? null : new Gson().toJson(labels);
    }

    public String getCountryIso() {
        return countryIso;
    }

    public String getGeocodedLocation() {
        return geocodedLocation;
    }

    public Integer getSimSlot() {
        return simSlot;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getNumberLabel() {
        return numberLabel;
    }

    public Integer getFeatures() {
        return features;
    }

    public Integer getBlockReason() {
        return blockReason;
    }

    /** What the call screener made of the call (a voicemail, for one); null for other calls. */
    public ScreenedCallType getScreenedCallType() {
        return screenedCallType;
    }

    public Integer getVoicemailDuration() {
        return voicemailDuration;
    }

    public Boolean getVoicemailPlayed() {
        return voicemailPlayed;
    }

    public static final class Builder {
        private Integer id;
        private Integer sourceId;
        private ContactDto contact;
        private long timestamp;
        private String number = "";
        private boolean sms;
        private int callType;
        private int smsType;
        private int duration;
        private String name;
        private boolean isRead;
        private String location;
        private boolean missed;
        private String carrier;
        private boolean verified;
        private boolean blocked;
        private CallerId callerId;
        private CallerIdEntity callerIdData;
        private Map<String, Integer> labels;
        private List<AddressComponent> addresses;
        private List<String> names;
        private String countryIso;
        private String geocodedLocation;
        private Integer simSlot;
        private String subscriptionId;
        private String numberLabel;
        private Integer features;
        private Integer blockReason;
        private ScreenedCallType screenedCallType;
        private Integer voicemailDuration;
        private Boolean voicemailPlayed;

        private Builder() {
        }

        public Builder setId(Integer id) {
            this.id = id;
            return this;
        }

        public Builder setSourceId(Integer sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setContact(ContactDto contact) {
            this.contact = contact;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /** The same instant as setTimestamp. */
        public Builder setDate(long date) {
            this.timestamp = date;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setSms(boolean sms) {
            this.sms = sms;
            return this;
        }

        public Builder setCallType(int callType) {
            this.callType = callType;
            return this;
        }

        public Builder setSmsType(int smsType) {
            this.smsType = smsType;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIsRead(boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setMissed(boolean missed) {
            this.missed = missed;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public Builder setBlocked(boolean blocked) {
            this.blocked = blocked;
            return this;
        }

        public Builder setCallerId(CallerId callerId) {
            this.callerId = callerId;
            return this;
        }

        public Builder setCallerIdData(CallerIdEntity callerIdData) {
            this.callerIdData = callerIdData;
            return this;
        }

        public Builder setLabels(Map<String, Integer> labels) {
            this.labels = labels;
            return this;
        }

        public Builder setAddresses(List<AddressComponent> addresses) {
            this.addresses = addresses;
            return this;
        }

        public Builder setNames(List<String> names) {
            this.names = names;
            return this;
        }

        public Builder setCountryIso(String countryIso) {
            this.countryIso = countryIso;
            return this;
        }

        public Builder setGeocodedLocation(String geocodedLocation) {
            this.geocodedLocation = geocodedLocation;
            return this;
        }

        public Builder setSimSlot(Integer simSlot) {
            this.simSlot = simSlot;
            return this;
        }

        public Builder setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return this;
        }

        public Builder setNumberLabel(String numberLabel) {
            this.numberLabel = numberLabel;
            return this;
        }

        public Builder setFeatures(Integer features) {
            this.features = features;
            return this;
        }

        public Builder setBlockReason(Integer blockReason) {
            this.blockReason = blockReason;
            return this;
        }

        public Builder setScreenedCallType(ScreenedCallType screenedCallType) {
            this.screenedCallType = screenedCallType;
            return this;
        }

        public Builder setVoicemailDuration(Integer voicemailDuration) {
            this.voicemailDuration = voicemailDuration;
            return this;
        }

        public Builder setVoicemailPlayed(Boolean voicemailPlayed) {
            this.voicemailPlayed = voicemailPlayed;
            return this;
        }

        public CallEvent build() {
            return new CallEvent(this);
        }
    }
}
