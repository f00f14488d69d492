package com.quavidex.stingray.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * The call a post-call survey asks about; travels in the survey notification's intent.
 */
data class PostCallSurveyInfo(
    val number: String,
    val name: String,
    val avatarUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(name)
        dest.writeString(avatarUrl)
    }

    companion object CREATOR : Parcelable.Creator<PostCallSurveyInfo> {
        override fun createFromParcel(source: Parcel): PostCallSurveyInfo =
            PostCallSurveyInfo(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<PostCallSurveyInfo?> = arrayOfNulls(size)
    }
}
