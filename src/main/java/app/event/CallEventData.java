/*
 * Carries the details of one call event and exposes them only through getters. Values are
 * collected on a Builder obtained from newBuilder. Each setter stores one value and returns the
 * same builder, so calls can be chained. build hands the builder to the private constructor, which
 * copies every field. Only phone and phoneWithMeta are required, and build throws
 * NullPointerException when either was never set or was set to null. Other reference fields stay
 * null and primitive ones stay zero or false when unset.
 */
package app.event;

import com.quavidex.api.data.dto.ingestion.ClientDisposition;
import com.quavidex.api.data.dto.ingestion.UserDisposition;
import com.quavidex.client.model.VerificationStatus;
import com.quavidex.common.phone.v1_2.java.PhoneWithMeta;
import com.quavidex.stingray.data.dto.dtoenum.EventType;
import com.quavidex.stingray.util.CallerIdUtil;

import java.util.Objects;

public class CallEventData {
    private ClientDisposition clientDisposition;
    private CallerIdUtil.CallDirection direction;
    private int duration;
    private EventType eventType;
    private boolean isBlackListed;
    private boolean isContact;
    private String phone;
    private PhoneWithMeta phoneWithMeta;
    private String profileTag;
    private CallerIdUtil.CallTermination termination;
    private long timestamp;
    private UserDisposition userDisposition;
    private VerificationStatus verificationStatus;


    /**
     * Copies each builder field in turn and keeps no reference to the builder, so later setter
     * calls on that builder do not change this object.
     */
    private CallEventData(Builder builder) {
        timestamp = builder.timestamp;
        // Throws NullPointerException with no message if setPhone was never called or was given
        // null, so build fails before any object is returned.
        phone = Objects.requireNonNull(builder.phone);
        isContact = builder.contact;
        termination = builder.termination;
        direction = builder.direction;
        profileTag = builder.profileTag;
        // Applies the same check to phoneWithMeta; this field and phone are the only ones the
        // constructor refuses to leave null.
        phoneWithMeta = Objects.requireNonNull(builder.phoneWithMeta);
        userDisposition = builder.userDisposition;
        clientDisposition = builder.clientDisposition;
        duration = builder.duration;
        eventType = builder.eventType;
        isBlackListed = builder.blackListed;
        verificationStatus = builder.verificationStatus;

    }

    /**
     * Each call returns a fresh, empty builder; the Builder constructor is private, so this is the
     * only way to get one.
     */
    public static Builder newBuilder(){
        return new Builder();
    }



    public ClientDisposition getClientDisposition() {
        return clientDisposition;
    }

    public CallerIdUtil.CallDirection getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getPhone() {
        return phone;
    }

    public PhoneWithMeta getPhoneWithMeta() {
        return phoneWithMeta;
    }

    public String getProfileTag() {
        return profileTag;
    }


    public CallerIdUtil.CallTermination getTermination() {
        return termination;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UserDisposition getUserDisposition() {
        return userDisposition;
    }

    public VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isBlackListed() {
        return isBlackListed;
    }

    public boolean isContact() {
        return isContact;
    }

    @Override
    public String toString() {
        // Prints one "label: value" line per field, each ending in a newline, in an order that
        // differs from the field declarations. Null references print as the word null; for
        // example, a timestamp of 1000 with no direction set gives lines "time: 1000" and
        // "direction: null".
        return "time: " + timestamp + "\n" +
                "phone: " + phone + "\n" +
                "isContact: " + isContact + "\n" +
                "direction: " + direction + "\n" +
                "termination: " + termination + "\n" +
                "profileTag: " + profileTag + "\n" +
                "phoneWithMeta: " + phoneWithMeta + "\n" +
                "userDisposition: " + userDisposition + "\n" +
                "duration: " + duration + "\n" +
                "clientDisposition: " + clientDisposition + "\n" +
                "eventType: " + eventType + "\n" +
                "isBlackListed: " + isBlackListed + "\n" +
                "verificationStatus: " + verificationStatus + "\n"
                ;
    }

    /**
     * Mutable holder for the values of one event. It can be reused, and each build call creates a
     * new CallEventData from whatever values it holds at that moment.
     */
    public static final class Builder {
        private int duration;
        private String phone;
        private boolean contact;
        private CallerIdUtil.CallDirection direction;
        private String profileTag;
        private ClientDisposition clientDisposition;
        private PhoneWithMeta phoneWithMeta;
        private CallerIdUtil.CallTermination termination;
        private UserDisposition userDisposition;
        private VerificationStatus verificationStatus;
        private EventType eventType;
        private boolean blackListed;
        private long timestamp;


        private Builder() {
        }

        public Builder setVerificationStatus(VerificationStatus verificationStatus) {
            this.verificationStatus = verificationStatus;
            return this;
        }

        /**
         * Performs no checks of its own; the null checks on phone and phoneWithMeta run inside the
         * CallEventData constructor.
         */
        public CallEventData build() {
            return new CallEventData(this);
        }

        public Builder setClientDisposition(ClientDisposition clientDisposition) {
            this.clientDisposition = clientDisposition;
            return this;
        }

        public Builder setDirection(CallerIdUtil.CallDirection direction) {
            this.direction = direction;
            return this;
        }

        /**
         * Stores the value as given; no range is checked, so negative numbers are accepted.
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEventType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setBlackListed(boolean blackListed) {
            this.blackListed = blackListed;
            return this;
        }

        public Builder setContact(boolean contact) {
            this.contact = contact;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setPhoneWithMeta(PhoneWithMeta phoneWithMeta) {
            this.phoneWithMeta = phoneWithMeta;
            return this;
        }

        public Builder setProfileTag(String profileTag) {
            this.profileTag = profileTag;
            return this;
        }

        public Builder setTermination(CallerIdUtil.CallTermination termination) {
            this.termination = termination;
            return this;
        }

        /**
         * Stored unchanged; no unit or range is enforced here.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setUserDisposition(UserDisposition userDisposition) {
            this.userDisposition = userDisposition;
            return this;
        }
    }


}
