/*
 * Holds one directory listing and lets Android pass it between components as a Parcel. The
 * secondary constructor reads the fields back in exactly the order writeToParcel writes them, and
 * the CREATOR companion sends unparcelling through that constructor. Nested values, including the
 * BusinessType enum, are written and read by their own Parcelable code. Every read is asserted
 * non-null, so a null string, list or nested object in the parcel throws a NullPointerException
 * rather than building a partial item.
 */
package com.quavidex.stingray.model.local

import android.os.Parcel
import android.os.Parcelable
import com.quavidex.stingray.model.AddressComponent

data class DirectoryItem(
    val id: String,
    val name: String,
    val type: BusinessType,
    val rating: Rating,
    val price: String,
    val description: String,
    val phones: List<String>,
    val displayCategories: List<String>,
    val photoUrl: String,
    val distance: Double,
    val addressComponent: AddressComponent,
    val displayUrl: String,
    val url: String,
    val attribution: Attribution,
    val reservation: DirectoryService,
    val delivery: DirectoryService
): Parcelable{
    /**
     * Reads must match the order of writeToParcel exactly. Adding, removing or swapping a field on
     * only one side shifts every later read onto the wrong data. The suppression covers the
     * classloader-taking readParcelable overload.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        type = parcel.readParcelable<BusinessType>(BusinessType::class.java.classLoader)!!,
        rating = parcel.readParcelable<Rating>(Rating::class.java.classLoader)!!,
        price = parcel.readString()!!,
        description = parcel.readString()!!,
        phones = parcel.createStringArrayList()!!,
        displayCategories = parcel.createStringArrayList()!!,
        photoUrl = parcel.readString()!!,
        distance = parcel.readDouble(),
        addressComponent = parcel.readParcelable<AddressComponent>(AddressComponent::class.java.classLoader)!!,
        displayUrl = parcel.readString()!!,
        url = parcel.readString()!!,
        attribution = parcel.readParcelable<Attribution>(Attribution::class.java.classLoader)!!,
        reservation = parcel.readParcelable<DirectoryService>(DirectoryService::class.java.classLoader)!!,
        delivery = parcel.readParcelable<DirectoryService>(DirectoryService::class.java.classLoader)!!
    )

    /**
     * The write order is the wire format and must mirror the parcel constructor read for read. For
     * example, distance is the only double, written between photoUrl and addressComponent, so
     * moving it here alone corrupts every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(name)
            writeParcelable(type, flags)
            writeParcelable(rating, flags)
            writeString(price)
            writeString(description)
            writeStringList(phones)
            writeStringList(displayCategories)
            writeString(photoUrl)
            writeDouble(distance)
            writeParcelable(addressComponent, flags)
            writeString(displayUrl)
            writeString(url)
            writeParcelable(attribution, flags)
            writeParcelable(reservation, flags)
            writeParcelable(delivery, flags)
        }
    }

    override fun describeContents() = 0

    enum class BusinessType: Parcelable {

        AD, AFFILIATE, ORGANIC;

        /**
         * Only the ordinal is written, so ORGANIC goes out as 2. Reordering or inserting constants
         * changes what existing parcels decode to.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ordinal)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<BusinessType> {
            override fun createFromParcel(parcel: Parcel): BusinessType {
                // An ordinal outside 0 to 2 makes values() indexing throw
                // ArrayIndexOutOfBoundsException.
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<BusinessType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * It must be named CREATOR so the framework can find it when rebuilding a DirectoryItem from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<DirectoryItem> {
        override fun createFromParcel(parcel: Parcel): DirectoryItem {
            return DirectoryItem(parcel)
        }

        override fun newArray(size: Int): Array<DirectoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
