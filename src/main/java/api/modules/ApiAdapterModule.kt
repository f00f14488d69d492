/*
 * Builds the four event and feedback sender objects. Each one pairs the caller's Gson and
 * ApiService with one endpoint URL that is fixed when the module is constructed.
 */
package api.modules

import app.repost.PerformanceEventSender
import app.repost.PhoneNumberEventSender
import app.repost.PlacesTrackEventSender
import app.repost.UserFeedbackSender
import com.google.gson.Gson
import app.network.ApiService

/**
 * The URLs bind by position, so swapping two constructor arguments silently gives a sender another
 * endpoint. Each provide method reads exactly one of them.
 */
class ApiAdapterModule(private val sendPhoneEventUrl: String,
                       private val placesTrackEventUrl: String,
                       private val userFeedbackUrl: String,
                       private val performanceEventUrl: String) {

    fun providePerformanceEventApi(gson: Gson, api: ApiService): PerformanceEventSender {
        return PerformanceEventSender(gson, api, performanceEventUrl)
    }

    fun providePlacesTrackApi(gson: Gson, api: ApiService): PlacesTrackEventSender {
        return PlacesTrackEventSender(gson, api, placesTrackEventUrl)
    }

    fun provideUserFeedbackApi(gson: Gson, api: ApiService): UserFeedbackSender {
        return UserFeedbackSender(gson, api, userFeedbackUrl)
    }

    fun provideSendPhoneEventApi(gson: Gson, api: ApiService): PhoneNumberEventSender {
        return PhoneNumberEventSender(gson, api, sendPhoneEventUrl)
    }
}
