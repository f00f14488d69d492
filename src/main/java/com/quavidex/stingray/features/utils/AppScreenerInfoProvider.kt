package com.quavidex.stingray.features.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.quavidex.client.callerid.ui.callScreener.CallScreenerInfoProvider
import com.quavidex.client.callerid.ui.utils.loadProduct
import com.quavidex.stingray.manager.UserSettingsManager
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * What the call screener sends with each request, from the app's own state: the verified number,
 * the product key, the app version and the signed-in user's ID token. Every value is read when a
 * request is made, so a new number or sign-in applies at once.
 */
class AppScreenerInfoProvider(
    private val context: Context,
    private val deviceUserInfoManager: UserSettingsManager
) : CallScreenerInfoProvider {

    override val userPhoneNumber: String
        get() = deviceUserInfoManager.getUserNumber().orEmpty()

    override val apiKey: String
        get() = context.loadProduct().apiKey

    /**
     * No salt is provisioned to the app, so numbers are hashed with their random salt alone.
     */
    override val secretSalt: String
        get() = ""

    override val userLanguageTag: String
        get() = Locale.getDefault().toLanguageTag()

    override val productVersionCode: String
        get() = PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toString()

    /**
     * Fails while no user is signed in, so no request goes out unauthenticated.
     */
    override val accessToken: Observable<String>
        get() = Observable.fromCallable {
            val user = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException("No signed-in user")
            Tasks.await(user.getIdToken(false)).token.orEmpty()
        }

    override val firebaseAppCheckToken: Observable<String>
        get() = Observable.empty()
}
