/*
 * Lets the two directory service kinds travel in a Parcel by writing each constant's ordinal and
 * reading it back through CREATOR, so RESERVATION is 0 and DELIVERY is 1.
 */
package com.quavidex.stingray.model.local

import android.os.Parcel
import android.os.Parcelable

enum class DirectoryServiceType : Parcelable{
    RESERVATION, DELIVERY;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DirectoryServiceType> {
        override fun createFromParcel(parcel: Parcel) = values()[parcel.readInt()]

        override fun newArray(size: Int): Array<DirectoryServiceType?> {
            return arrayOfNulls(size)
        }
    }
}
