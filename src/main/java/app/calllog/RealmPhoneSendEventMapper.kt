/*
 * Converts call events to and from ContactMetadata records, reusing that record's fields under
 * unrelated names: nickname holds the phone, blocked the contact flag, verified the blacklist
 * flag, and so on. Enums are stored by name and parsed back after uppercasing, so a round trip
 * keeps each value. The phone metadata is not stored; reading rebuilds it from the phone with the
 * mapper's iso and hashing-country provider.
 */
package app.calllog

import app.callerid4.ContactMetadata
import app.event.CallEventData
import com.quavidex.api.data.dto.ingestion.ClientDisposition
import com.quavidex.api.data.dto.ingestion.UserDisposition
import com.quavidex.client.model.VerificationStatus
import com.quavidex.stingray.data.db.HashingCountriesNormalizer
import com.quavidex.stingray.data.dto.dtoenum.EventType
import com.quavidex.stingray.util.CallerIdUtil
import com.quavidex.stingray.util.PhoneNumberFormatter2
import java.util.Locale

class RealmPhoneSendEventMapper(
    private val iso: String,
    private val hashingCountryListProvider: HashingCountriesNormalizer
) {

    fun toPhoneSendEventProto(realmPhoneSendEvent: ContactMetadata): CallEventData {
        // Throws if the stored phone is null, as do the other !! reads below for fields the event
        // requires.
        val phoneWithMeta = PhoneNumberFormatter2.toPhoneWithMeta(
            realmPhoneSendEvent.nickname!!,
            iso,
            hashingCountryListProvider
        )

        return CallEventData
            .newBuilder()
            .apply {
                setTimestamp(realmPhoneSendEvent.timestamp)
                setPhone(realmPhoneSendEvent.nickname!!)
                setPhoneWithMeta(phoneWithMeta!!)
                setContact(realmPhoneSendEvent.blocked!!)
                setDuration(realmPhoneSendEvent.rank!!)
                setProfileTag(realmPhoneSendEvent.notes)
                setBlackListed(realmPhoneSendEvent.verified!!)
                // Optional enums stay null when the stored name is null, but a non-null name
                // matching no constant makes valueOf throw; uppercasing with Locale.ROOT keeps the
                // parse independent of the device locale.
                setDirection(realmPhoneSendEvent.photoUrl?.uppercase(Locale.ROOT)
                    ?.let { CallerIdUtil.CallDirection.valueOf(it) })
                setTermination(realmPhoneSendEvent.brand?.uppercase(Locale.ROOT)
                    ?.let { CallerIdUtil.CallTermination.valueOf(it) })
                setUserDisposition(realmPhoneSendEvent.region?.uppercase(Locale.ROOT)
                    ?.let { UserDisposition.valueOf(it) })
                setClientDisposition(realmPhoneSendEvent.tags?.uppercase(Locale.ROOT)
                    ?.let { ClientDisposition.valueOf(it) })
                // The event type is required: a null source or an unknown name throws.
                setEventType(EventType.valueOf(realmPhoneSendEvent.source!!.uppercase(Locale.ROOT)))
                setVerificationStatus(realmPhoneSendEvent.spamType?.uppercase(Locale.ROOT)
                    ?.let { VerificationStatus.valueOf(it) })
            }.build()
    }

    @Suppress("ComplexMethod")
    fun toRealmPhoneSendEvent(phoneSendEvent: CallEventData): ContactMetadata {
        // Each assignment here must mirror a read above: direction OUTGOING goes into photoUrl as
        // "OUTGOING", and the reader uppercases it and calls valueOf to get OUTGOING back.
        val contactMetadata = ContactMetadata()
        contactMetadata.timestamp = phoneSendEvent.timestamp
        contactMetadata.nickname = phoneSendEvent.phone
        contactMetadata.rank = phoneSendEvent.duration
        contactMetadata.blocked = phoneSendEvent.isContact
        contactMetadata.photoUrl = phoneSendEvent.direction?.name
        contactMetadata.brand = phoneSendEvent.termination?.name
        contactMetadata.notes = phoneSendEvent.profileTag
        contactMetadata.source = phoneSendEvent.eventType.name
        contactMetadata.region = phoneSendEvent.userDisposition?.name
        contactMetadata.tags = phoneSendEvent.clientDisposition?.name
        contactMetadata.verified = phoneSendEvent.isBlackListed
        contactMetadata.spamType = phoneSendEvent.verificationStatus?.name

        return contactMetadata
    }
}
