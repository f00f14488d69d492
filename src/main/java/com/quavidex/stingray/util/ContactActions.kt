package com.quavidex.stingray.util

import android.content.ActivityNotFoundException
import app.logging.Logger2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import com.quavidex.stingray.features.splash.presentation.SplashActivity
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.util.analytics.Parameters

/**
 * Hands a number, contact, address or link to the app that deals with it: dialer, messages,
 * contacts, maps, browser or the share sheet. Every intent starts in a new task, so a plain
 * Context will do; without an app to take it nothing happens.
 */
object ContactActions {

    private fun start(context: Context, intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger2.errorThrowableFor(this, e)
        }
    }

    /** Opens the dialer with the number; the user places the call. */
    @JvmStatic
    fun dial(context: Context, number: String?) =
        start(context, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number.orEmpty(), null)))

    @JvmStatic
    fun call(context: Context, number: String?) = dial(context, number)

    @JvmStatic
    fun callNumber(context: Context, number: String?) = dial(context, number)

    @JvmStatic
    fun makeCall(context: Context, number: String?) = dial(context, number)

    @JvmStatic
    fun startCall(context: Context, number: String?) = dial(context, number)

    /** Opens a new text message to the number. */
    @JvmStatic
    fun sendText(number: String?, context: Context) =
        start(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number.orEmpty(), null)))

    /** Opens the contacts app on a new contact with the name and number filled in. */
    @JvmStatic
    fun saveToContacts(name: String?, number: String?, context: Context) =
        start(context, Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, name.orEmpty())
            putExtra(ContactsContract.Intents.Insert.PHONE, number.orEmpty())
        })

    @JvmStatic
    fun saveContact(name: String?, number: String?, context: Context) = saveToContacts(name, number, context)

    @JvmStatic
    fun addContact(name: String?, number: String?, context: Context) = saveToContacts(name, number, context)

    /** Opens the saved contact that has this number. */
    @JvmStatic
    fun openContact(number: String?, context: Context) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number.orEmpty()))))

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Shows the address in a maps app. */
    @JvmStatic
    fun openMap(context: Context, address: String?) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address.orEmpty()))))

    /** Opens the share sheet with a text and its subject. */
    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String?) =
        start(context, Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }, subject))

    @JvmStatic
    fun showToast(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Opens the contacts app on a contact filled in with the identity's name and first number. */
    @JvmStatic
    fun updateContact(context: Context, identityData: com.quavidex.stingray.model.IdentityData) =
        saveToContacts(identityData.name, identityData.phoneTypeMap?.keys?.firstOrNull(), context)

    /** Opens the share sheet with the voicemail's audio file, shared through the app's file provider. */
    @JvmStatic
    fun shareVoicemail(context: Context, file: java.io.File) {
        val uri = androidx.core.content.FileProvider.getUriForFile(
            context, context.getString(com.webascender.callerid.R.string.FILE_PROVIDER_AUTHORITIES), file
        )
        start(context, Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "audio/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }, null))
    }

    /**
     * The launcher intent for a call notification: a single call opens that call's details, a
     * group of calls (count above 1) opens the call log.
     */
    @JvmStatic
    fun getLaunchAppFromNotification(context: Context, item: CallLogItem?, count: Int): Intent =
        Intent(context, SplashActivity::class.java).apply {
            action = "handle_post_call_notification"
            putExtra("launch_action_by_user", "notification")
            if (count <= 1 && item != null) putExtra("CONTACT_DETAIL_FROM_NOTIFICATION", item)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    /** Opens the system screen of this app's notification settings. */
    @JvmStatic
    fun openManagePreferences(context: Context) =
        start(context, Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))

    /** Opens the system text-to-speech settings, whose voice announces callers. */
    @JvmStatic
    fun openCallAnnouncementSettings(context: Context) =
        start(context, Intent("com.android.settings.TTS_SETTINGS"))

    /** Opens the app from a tapped call notification and logs the tap with the handler's name. */
    @JvmStatic
    fun handleAction(context: Context, item: CallLogItem?, count: Int, source: String, analyticsTracker: AnalyticsTracker) {
        analyticsTracker.logEventWithParameters("user_prompt_action",
            Parameters.Builder().setCategory("notification").setAction("notification_tap").setLabel(source).build())
        start(context, getLaunchAppFromNotification(context, item, count))
    }

    /** Opens the share sheet with the identity's name and its numbers as text. */
    @JvmStatic
    fun shareContact(context: Context, identityData: com.quavidex.stingray.model.IdentityData) {
        val numbers = identityData.phoneTypeMap?.keys.orEmpty()
        val text = (listOfNotNull(identityData.name?.takeIf { it.isNotBlank() }) + numbers).joinToString("\n")
        shareText(context, identityData.name, text)
    }
}
