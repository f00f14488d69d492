/*
 * Builds stingray IdentityData from address-book ContactDto lists, cached CallerIdEntity records
 * and CallEvent call-log rows, and can merge a CallEvent with an optional CallerIdEntity. Public
 * methods assemble an IdentityDataBuilder through private helpers. The address helper falls back
 * to deriving a location from the phone number. The voicemail helpers replace the identity source
 * with VOICEMAIL when a number equals the injected voicemail number. mapFromContact and
 * mapFromContactDTOs2 share the contact path, and mergeIdentityData reuses the cached-record path.
 */
package app.calllog

import app.callerid4.CallerIdEntity
import app.model.calllog.CallEvent
import app.model.calllog.ContactDto
import com.google.common.collect.ImmutableSet
import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.google.common.collect.Iterables
import com.quavidex.stingray.model.AddressComponent
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentityData.IdentityDataBuilder
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.model.LineType
import com.quavidex.stingray.model.LineTypeItem
import com.quavidex.stingray.model.PhoneType
import com.quavidex.stingray.util.JsonUtils
import com.quavidex.stingray.util.TextUtils2
import dagger.Lazy
import javax.inject.Inject

open class IdentityDataMapper @Inject constructor(
        lineTypeMapper: ConfigSource,
) {

    /**
     * Compared with == against phone numbers. Because it is lateinit, any voicemail check made
     * before field injection throws.
     */
    @Inject
    lateinit var voiceMailNumber: Lazy<String>

    private fun parseAddressComponents(reverseAddress: String?, phoneNumber: String?): List<AddressComponent> {
        // A null or empty reverse address falls back to JsonUtils.parseLocation on the phone
        // number, and a null number is passed as an empty string.
        val parsed = if (reverseAddress.isNullOrEmpty()) JsonUtils.parseLocation(phoneNumber ?: "") else reverseAddress
        // An empty result yields no components rather than one blank component; otherwise the text
        // becomes the formatted street of a single component.
        return if (parsed.isEmpty()) emptyList() else listOf(AddressComponent.builder().setFormattedStreet(parsed).build())
    }

    /**
     * A match with the voicemail number overrides any source, even CONTACT. The lazy value is read
     * on every call.
     */
    private fun detectIdentitySource(currentSource: IdentitySource, phoneNumber: String?): IdentitySource =
            if (voiceMailNumber.get() == phoneNumber) IdentitySource.VOICEMAIL else currentSource

    /**
     * Unlike detectIdentitySource, this matches every key of the map, so any labelled number equal
     * to the voicemail number triggers VOICEMAIL.
     */
    private fun detectIdentitySourceFromNumbers(currentSource: IdentitySource, phoneNumbers: Map<String, Int?>): IdentitySource =
            if (phoneNumbers.keys.any { voiceMailNumber.get() == it }) IdentitySource.VOICEMAIL else currentSource

    private fun mapFromContactDTOs(contactsData: List<ContactDto>): IdentityDataBuilder {
        // No contacts gives the library's empty builder and skips the voicemail check.
        if (contactsData.isEmpty()) return IdentityData.empty()
        // The first contact is the best fit; names of the other contacts become aliases
        val bestFitContact = contactsData[0]

        val addressContacts = contactsData.filter { it.addresses.isNotEmpty() }
        // Each contact's address list is one set element, so identical lists from two contacts are
        // kept once before being concatenated.
        val addresses = addressContacts.map { it.addresses }.toSet()

        // Exclusion uses equals, so a contact equal to the best fit is dropped too; the set then
        // removes repeated names.
        val relevantAliases = contactsData.filter { it != bestFitContact && TextUtils2.hasText(it.name) }
        val allAliases = relevantAliases.map { it.name }.toSet()

        val phoneMap = Maps.newHashMap<String, PhoneType>()
        // Labels map phone numbers to type codes, and a null code becomes PhoneType.fromValue(0).
        // When two contacts label the same number, the later contact wins. The address fallback
        // reads the first key of this HashMap, which follows hash order rather than contact order.
        // Only the best-fit contact's labels are checked for voicemail.
        contactsData.filter { it.labels.isNotEmpty() }.forEach { phoneMap.putAll(it.labels.mapValues { label -> PhoneType.fromValue(label.value ?: 0) }) }

        // Addresses of all contacts are merged into one list
        return IdentityData
                .builder()
                .setAddressComponents(if (addresses.isEmpty()) parseAddressComponents("", phoneMap.keys.firstOrNull()) else Lists.newArrayList(Iterables.concat(addresses)))
                .setIdentitySource(detectIdentitySourceFromNumbers(IdentitySource.CONTACT, bestFitContact.labels))
                .setKind(EntityType.UNCATEGORIZED)
                .setName(bestFitContact.name)
                .setPhoneTypeMap(phoneMap)
                .setPhotoUri(bestFitContact.photo)
                .setSharedIdentities(ImmutableSet.copyOf(allAliases))
                .setDisplayMessage("")
                .setLineTypeItem(LineTypeItem.empty().build())
    }

    /**
     * The source is DB_API unless the record's phone is the voicemail number, and the phone type
     * map holds only that phone as PHONE.
     */
    private fun mapFromRealmCallerId(callerIdEntity: CallerIdEntity): IdentityDataBuilder =
            IdentityData
                    .builder()
                    .setAddressComponents(parseAddressComponents(callerIdEntity.display_location, callerIdEntity.phone))
                    .setIdentitySource(detectIdentitySource(IdentitySource.DB_API, callerIdEntity.phone))
                    .setKind(EntityType.parse(callerIdEntity.entity_type))
                    .setName(callerIdEntity.display_name)
                    .setPhoneTypeMap(mapOf(callerIdEntity.phone to PhoneType.PHONE))
                    .setPhotoUri(callerIdEntity.display_image_url)
                    .setSharedIdentities(ImmutableSet.of())
                    .setDisplayMessage(callerIdEntity.display_detail)
                    .setLineTypeItem(LineTypeItem.empty().setLineTypeDisplayName(callerIdEntity.display_line_type).setLineType(LineType.parse(callerIdEntity.line_type_id)).setTooltip("").build())


    open fun mapFromContactDTOs2(contacts: List<ContactDto>): IdentityData = mapFromContactDTOs(contacts).build()

    /**
     * The first entry in phoneNumbers that has text is taken as the name and marks the source
     * CONTACT; otherwise the caller ID phone is checked for voicemail.
     */
    open fun mapFromCompositeLog(compositeLog: CallEvent): IdentityData {
        val callerId = compositeLog.callerId

        var contactName = compositeLog.phoneNumbers?.firstOrNull { TextUtils2.hasText(it) }.orEmpty()
        val source = if (contactName.isNotEmpty()) IdentitySource.CONTACT else detectIdentitySource(IdentitySource.DB_API, callerId.phoneNumber)
        val aliases = if (TextUtils2.hasItems(compositeLog.phoneNumbers))
            // Every entry equal to the chosen name is removed, e.g. ["A", "B", "A"] with name "A"
            // leaves ["B"].
            compositeLog.phoneNumbers!!.filter { it != contactName }
        else
            emptySet<String>()

        val addresses = parseAddressComponents(callerId.displayLocation, callerId.phoneNumber)

        // The voicemail check runs again against compositeLog.phone, so it can turn even a CONTACT
        // source into VOICEMAIL. Phone types come from phoneTypesJson when it has entries;
        // otherwise compositeLog.phone maps to PHONE.
        return IdentityData
                .builder()
                .setAddressComponents(addresses)
                .setIdentitySource(detectIdentitySource(source, compositeLog.phone))
                .setKind(EntityType.parse(callerId.entityType.name))
                .setName(if (contactName.isEmpty()) callerId.displayName else contactName)
                .setPhoneTypeMap(if (TextUtils2.hasEntries(compositeLog.phoneTypesJson)) JsonUtils.toPhoneTypes(compositeLog.phoneTypesJson) else mapOf(compositeLog.phone to PhoneType.PHONE))
                .setPhotoUri(if (TextUtils2.hasText(compositeLog.displayName)) compositeLog.displayName else callerId.displayImageUrl)
                .setSharedIdentities(ImmutableSet.copyOf(aliases))
                .setDisplayMessage(callerId.displayDetail)
                .setLineTypeItem(LineTypeItem.empty().setLineTypeDisplayName(callerId.displayLineType).setLineType(LineType.parse(callerId.lineTypeId)).setTooltip("").build())
                .build()
    }

    /**
     * A single contact goes through the list path, so it becomes the best fit and has no aliases.
     */
    open fun mapFromContact(contact: ContactDto): IdentityData = mapFromContactDTOs2(Lists.newArrayList(contact))

    open fun mapFromRealmCallerId2(realmCallerId: CallerIdEntity): IdentityData = mapFromRealmCallerId(realmCallerId).build()

    open fun emptyIdentityBuilder(): IdentityDataBuilder = IdentityData.empty()

    /**
     * Prefers call-log data and fills the gaps from the cached record when one is given; with a
     * null record every fallback default applies.
     */
    open fun mergeIdentityData(compositeLog: CallEvent, callerIdEntity: CallerIdEntity?): IdentityData {
        val identityData = callerIdEntity?.let { mapFromRealmCallerId2(it) }

        var contactName = compositeLog.phoneNumbers?.firstOrNull { TextUtils2.hasText(it) }.orEmpty()
        // The source is CONTACT when a name was found, else the record's source (already
        // voicemail-checked on the record's phone), else UNAVAILABLE. The final
        // detectIdentitySource call also checks compositeLog.phone.
        var source = if (contactName.isNotEmpty()) IdentitySource.CONTACT else identityData?.identitySource ?: IdentitySource.UNAVAILABLE
        // Aliases come from phoneNumbers only when it has more than one entry: ["A", "B"] gives
        // name "A" and aliases ["B"], while ["A"] falls back to the record's shared identities or
        // an empty set.
        val aliases = if (TextUtils2.hasItems(compositeLog.phoneNumbers) && compositeLog.phoneNumbers!!.count() > 1)
            compositeLog.phoneNumbers!!.filter { it != contactName }
        else
            identityData?.sharedIdentities ?: emptySet()

        // Without a record, the location is derived from compositeLog.phone alone.
        val addresses = identityData?.addressComponents ?: parseAddressComponents("", compositeLog.phone)
        val entityType = identityData?.entityType ?: EntityType.UNCATEGORIZED
        // The name is the call-log name, then the record name, then an empty string.
        contactName = if (contactName.isEmpty()) identityData?.name ?: "" else contactName
        val phoneTypes = if (TextUtils2.hasEntries(compositeLog.phoneTypesJson)) JsonUtils.toPhoneTypes(compositeLog.phoneTypesJson) else mapOf(compositeLog.phone to PhoneType.PHONE)
        val displayName = if (TextUtils2.hasText(compositeLog.displayName)) compositeLog.displayName else identityData?.photoUri ?: ""
        // Without a record, the line type is the empty LineTypeItem, and the display message below
        // becomes an empty string.
        val lineTypeInfo = identityData?.lineTypeItem ?: LineTypeItem.empty().build()

        return IdentityData
                .builder()
                .setAddressComponents(addresses)
                .setIdentitySource(detectIdentitySource(source, compositeLog.phone))
                .setKind(entityType)
                .setName(contactName)
                .setPhoneTypeMap(phoneTypes)
                .setPhotoUri(displayName)
                .setSharedIdentities(ImmutableSet.copyOf(aliases))
                .setDisplayMessage(identityData?.displayMessage ?: "")
                .setLineTypeItem(lineTypeInfo)
                .build()
    }
}
