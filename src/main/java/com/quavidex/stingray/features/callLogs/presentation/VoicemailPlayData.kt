/*
 * Holds what the voicemail dialog needs (caller name, number, date, audio file and optional
 * transcription) and carries it across a Parcel. writeToParcel and createFromParcel must use the
 * same field order, or the values get mixed up on read.
 */
package com.quavidex.stingray.features.callLogs.presentation

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class VoicemailPlayData(
    val name: String,
    val phoneNumber: String,
    val date: Long,
    val media: File,
    val transcription: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(phoneNumber)
        out.writeLong(date)
        // The File is written as a Serializable and cast back to File on read.
        out.writeSerializable(media)
        out.writeString(transcription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoicemailPlayData> {
        override fun createFromParcel(parcel: Parcel): VoicemailPlayData {
            return VoicemailPlayData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readSerializable() as File,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VoicemailPlayData?> {
            return arrayOfNulls(size)
        }
    }

}
