/*
 * Converts a call event record into the ingestion DTOs sent upstream. toPhoneNumberEvent combines
 * the event profile from toEventProfileEvent with an optional phone number and the client and user
 * dispositions. toEventProfileEvent fills a builder field by field and leaves direction, network
 * info, termination and phone unset whenever the source value falls outside the handled cases. The
 * mapper holds no fields, so one instance can serve any number of events.
 */
package app.calllog;

import com.quavidex.api.data.dto.ingestion.DispositionDTO;
import com.quavidex.api.data.dto.ingestion.EventProfileEventDTO;
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO;
import com.quavidex.api.data.dto.v2.NetworkInfoDTO;
import com.quavidex.api.data.dto.v2.PaiDTO;
import com.quavidex.client.model.VerificationStatus;
import com.quavidex.common.phone.v1.java.NormalizedPhone;
import com.quavidex.common.phone.v1_2.java.PhoneWithMeta;
import com.quavidex.stingray.data.dto.dtoenum.EventType;
import com.quavidex.stingray.util.CallerIdUtil;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.PhoneNumberFormatter2;

import device.TimestampConverter;

import app.event.CallEventData;

public class CallEventMapper {

    private DispositionDTO toDisposition(CallEventData callEventEntity) {
        final DispositionDTO dispositionDTO = new DispositionDTO(callEventEntity.getClientDisposition(), callEventEntity.getUserDisposition());
        return dispositionDTO;
    }

    /**
     * Returns the profile tag only for non-contact events; for contacts it returns null, so the
     * event carries no phone number.
     */
    private String toPhoneNumber(CallEventData callEntity) {
        String phoneNumber = null;
        if (!callEntity.isContact()) {
            phoneNumber = callEntity.getProfileTag();
        }
        return phoneNumber;
    }

    public PhoneNumberEventDTO toPhoneNumberEvent(CallEventData callEntity) {

        final EventProfileEventDTO eventProfileEvent = toEventProfileEvent(callEntity);
        final String phoneNumber = toPhoneNumber(callEntity);
        final DispositionDTO disposition = toDisposition(callEntity);

        final PhoneNumberEventDTO phoneNumberEventDTO = new PhoneNumberEventDTO(eventProfileEvent, phoneNumber, disposition);
        return phoneNumberEventDTO;
    }

    public EventProfileEventDTO toEventProfileEvent(CallEventData callEntity) {
        final EventProfileEventDTO.Builder builder = new EventProfileEventDTO.Builder();

        builder.setIsContact(callEntity.isContact());

        // Any direction other than INCOMING or OUTGOING, including null, leaves the direction
        // unset instead of writing a default string.
        if (callEntity.getDirection() == CallerIdUtil.CallDirection.INCOMING) {
            builder.setDirection("Incoming");
        } else if (callEntity.getDirection() == CallerIdUtil.CallDirection.OUTGOING) {
            builder.setDirection("Outgoing");
        }

        // Network info is attached only for PASSED or FAILED; any other status, or null, leaves it
        // out. Example: PASSED yields a PaiDTO of TN-Validation-Passed, paired with
        // JsonUtils.isPrivate applied to the raw phone.
        if (callEntity.getVerificationStatus() != null) {
            final VerificationStatus verificationStatus = callEntity.getVerificationStatus();
            if ((verificationStatus == VerificationStatus.PASSED) || (callEntity.getVerificationStatus() == VerificationStatus.FAILED)) {
                final NetworkInfoDTO networkInfoDTO = new NetworkInfoDTO(new PaiDTO(callEntity.getVerificationStatus() == VerificationStatus.PASSED ? "TN-Validation-Passed" : "TN-Validation-Failed"), JsonUtils.isPrivate(callEntity.getPhone()));
                builder.setNetworkInfoDTO(networkInfoDTO);
            }
        }

        // Only MISSED and UNRECOGNIZED produce a label; every other value goes through the default
        // branch and leaves termination unset.
        final CallerIdUtil.CallTermination termination = callEntity.getTermination();
        if (termination != null) {
            switch (termination) {
                case MISSED:
                    builder.setTermination("Missed");
                    break;
                case UNRECOGNIZED:
                    builder.setTermination("Unrecognized");
                    break;
                default:
                    break;
            }
        }

        // getPhoneWithMeta() must be non-null because its phone field is read directly; the
        // formatted phone is set only when the normalized phone and its inner value both exist.
        final PhoneWithMeta phoneWithMeta = callEntity.getPhoneWithMeta();
        final NormalizedPhone normalizedPhone = phoneWithMeta.phone;
        if (normalizedPhone != null && normalizedPhone.phone != null) {
            builder.setPhone(PhoneNumberFormatter2.formatPhone(phoneWithMeta));
        }

        builder.setTimestamp(TimestampConverter.toMillis(callEntity.getTimestamp()));
        // The type is always the PHONE_CALL event type, whatever the direction or termination.
        builder.setType(EventType.PHONE_CALL.getType());
        builder.setDuration(callEntity.getDuration());
        return builder.build();
    }
}
