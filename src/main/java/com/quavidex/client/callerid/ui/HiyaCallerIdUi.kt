/*
 * Holds process-wide state for the caller ID UI as a single object whose methods delegate to a
 * CallerIdUiInjector that is built on first use. enableCallerId, setCallerIdEnabled,
 * activateCallerId and resetCallScreener build the injector through initComponent. Most other
 * query and action methods reach it with safe calls on sdkComponent, so before setup they return
 * false, null, an empty list or CallScreenerStatus.FAILED instead of throwing. The in-call service
 * and the call event receiver are switched on and off through PackageManager component states.
 * Callback fields are public vars that start with default implementations and can be replaced by
 * the host app.
 */
package com.quavidex.client.callerid.ui

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import scheduling.SchedulingContext
import app.sdkconfig.ClientInfoStore
import app.settings.UpdateUserSettingsRequest
import app.settings.VoicemailInfo
import com.quavidex.client.callerid.CallerIdSpec
import com.quavidex.client.callerid.ui.callScreener.AudioDeviceController
import com.quavidex.client.callerid.ui.callScreener.CallScreenerInfoProvider
import com.quavidex.client.callerid.ui.callScreener.CallScreenerView
import com.quavidex.client.callerid.ui.callScreener.DefaultScreenerInfoProvider
import com.quavidex.client.callerid.ui.callScreener.VoicemailDetails
import com.quavidex.client.callerid.ui.model.AudioRecordingType
import com.quavidex.client.callerid.ui.model.CallLog
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.client.callerid.ui.service.OurInCallService
import com.quavidex.client.callerid.ui.utils.DefaultDialerHelper
import com.quavidex.client.callerid.ui.utils.formatPhoneNumber
import com.quavidex.client.callerid.ui.utils.getCountryIso
import com.quavidex.client.callerid.ui.utils.loadProduct
import com.quavidex.client.model.CallerId
import io.reactivex.rxjava3.core.Completable
import java.io.File

object HiyaCallerIdUi {
    private lateinit var overlayApi: AppSettingsManager

    /**
     * Null until initComponent runs; the safe-call methods below depend on this nullness to tell
     * whether setup has happened.
     */
    private var sdkComponent: CallerIdUiInjector? = null

    internal var postCallHandler: CallEventListener? = null
    /**
     * Starts as an anonymous implementation with no overrides; enableCallerId replaces it only
     * when it is passed a non-null value.
     */
    var displayable: Displayable = object : Displayable {}
    var callIdListener: CallScreener =
        object : CallScreener {
        }
    var dispositionProvider: CallDispositionHandler =
        object : CallDispositionHandler {
        }
    var inCallUiHandler: InCallUIHandler = object : InCallUIHandler {

    }
    var callScreenerInfoProvider: CallScreenerInfoProvider = DefaultScreenerInfoProvider()
    var audioDeviceController: AudioDeviceController = object : AudioDeviceController {
    }
    private lateinit var overlayConnectable: OverlayConnectable

    /**
     * The screened VoIP call; set with the component.
     */
    lateinit var callScreenerView: CallScreenerView
        private set

    /**
     * Set true when the overlay service binds and back to false when it disconnects.
     */
    private var serviceConnected = false

    private val overlayConnection =
        object : ServiceConnection {

            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // Casts the binder directly, so a binder of any other type fails here with
                // ClassCastException before the flag is set or the API is handed to
                // overlayConnectable.
                overlayApi = (service as AppSettingsManager)
                serviceConnected = true
                overlayConnectable.connect(overlayApi)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                serviceConnected = false
            }
        }

    private fun initComponent(context: Context) {
        // The body runs at most once per process: later calls see a non-null injector and keep the
        // existing CallScreenerView, so a different context passed later has no effect. The view
        // is built from the application context rather than the context that was passed in.
        if (sdkComponent == null) {
            sdkComponent = CallerIdUiInjector(context)
            callScreenerView = CallScreenerView(context.applicationContext)
        }
    }


    private fun configureSdkInfo(context: Context, userPhoneNumber: String) {
        // Formats the user's number with the country ISO read from the context before building the
        // InfoProvider. Then writes its id, product, user and API info into ClientInfoStore in
        // that order.
        val clientInfoStore = ClientInfoStore(context)
        val product = context.loadProduct()
        val infoProvider = InfoProvider(
            context,
            product.apiKey,
            product.productId,
            formatPhoneNumber(userPhoneNumber, getCountryIso(context)),
        )
        clientInfoStore.setIdInfo(infoProvider.idInfo)
        clientInfoStore.setProductInfo(infoProvider.productInfo)
        clientInfoStore.setUserInfo(infoProvider.userInfo)
        clientInfoStore.setApiInfo(infoProvider.apiInfo)
    }


    private fun setCallEventReceiverEnabled(context: Context, enabled: Boolean) {
        // DONT_KILL_APP keeps the app process alive when the receiver's state changes; the state
        // set here overrides what the manifest declares.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, CallEventReceiver::class.java),
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * False both before initialization and when the injector has no call screener.
     */
    fun isScreeningEnabled(): Boolean = sdkComponent?.enhancedCallScreener?.isCallScreenerSupported() ?: false

    /**
     * Only an explicit ENABLED state counts, so a component still in
     * COMPONENT_ENABLED_STATE_DEFAULT reads as false even if its manifest enables it.
     */
    fun isInCallUiEnabled(context: Context): Boolean = context.packageManager.getComponentEnabledSetting(ComponentName(context, OurInCallService::class.java)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

    /**
     * Requires API 23 (M) or later and that this app is currently the default dialer; both
     * conditions are checked again on each call.
     */
    fun isInCallUiSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && DefaultDialerHelper.isDefaultDialer(context)

    /**
     * Returns null before initialization; otherwise returns whatever canForwardCalls returns for
     * the given readOnly flag.
     */
    fun setCallScreenerEnabled(readOnly: Boolean = false) = sdkComponent?.enhancedCallScreener?.canForwardCalls(readOnly)

    fun releaseResources() {
        sdkComponent?.voicemailNotificationManager?.resetVoicemailCount()
    }

    suspend fun deleteCallLogs(days: Int) {
        // Does nothing before initialization; the day count is passed through unchecked.
        sdkComponent?.callLogManager?.deleteCallLogs(days)
    }

    fun observeCallLogCallerIds(mapCallLogCallerId: Map<Int, CallerId>) = sdkComponent?.callLogManager?.migrateCallLogCallerIds(mapCallLogCallerId)

    fun setInCallUiEnabled(context: Context, enabled: Boolean) {
        // Only enabling is guarded, so the service can still be disabled after the app stops being
        // the default dialer.
        if (enabled && !isInCallUiSupported(context)) {
            throw IllegalStateException("In-call UI is not supported")
        }

        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, OurInCallService::class.java),
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Enables the call event receiver once the injector exists. Unlike activateCallerId, it writes
     * nothing to ClientInfoStore.
     */
    fun enableCallerId(context: Context, displayable: Displayable? = null) {
        initComponent(context)
        displayable?.let { this.displayable = it }
        setCallEventReceiverEnabled(context, true)
    }

    fun setCallerIdEnabled(context: Context, enabled: Boolean) {
        initComponent(context)
        // The !! cannot fail here because initComponent has just assigned the injector if it was
        // null.
        sdkComponent!!.overlayBehaviorConfig.setEnabled(enabled)
    }

    fun activateCallerId(
        context: Context,
        callerIdSpec: CallerIdSpec,
        userPhoneNumber: String
    ): Completable {
        // For a SchedulingContext, the client info step is skipped and only the injector is built;
        // any other context rewrites the stored client info on every call.
        if (context !is SchedulingContext) {
            configureSdkInfo(context, userPhoneNumber)
        }
        initComponent(context)
        // Returns setSpec's Completable as is; this method does not subscribe to it.
        return sdkComponent!!.hiyaCallerId.setSpec(
            callerIdSpec.languageTag,
            callerIdSpec.callerIdCacheEnabled,
            callerIdSpec.callerIdEnabled,
            callerIdSpec.spamDetectionEnabled,
            callerIdSpec.hiyaConnectEnabled,
            callerIdSpec.cacheDownloadSetting
        )
    }

    fun resetCallScreener(
        context: Context
    ) {
        // Builds the injector first, so the sync is attempted even on a fresh process where
        // nothing else has run yet.
        initComponent(context)
        sdkComponent?.enhancedCallScreener?.syncScreenedCalls()
    }

    suspend fun updateUserSettings(updateUserSettingsRequest: UpdateUserSettingsRequest): Boolean {
        return sdkComponent?.enhancedCallScreener?.updateUserSettings(updateUserSettingsRequest)
            ?: false
    }

    suspend fun uploadVoicemailGreeting(file: File, type: AudioRecordingType): Boolean {
        return sdkComponent?.enhancedCallScreener?.uploadVoicemailGreeting(file, type) ?: false
    }

    suspend fun activateConditionalCallForwarding(
        carrier: String,
        userSettingsRequest: UpdateUserSettingsRequest,
        readOnly: Boolean = false
    ): CallScreenerStatus {
        // Before initialization the result is CallScreenerStatus.FAILED, and no forwarding call is
        // made.
        return sdkComponent?.enhancedCallScreener?.activateConditionalCallForwarding(
            carrier,
            userSettingsRequest,
            readOnly
        ) ?: CallScreenerStatus.FAILED
    }

    suspend fun deActivateConditionalCallForwarding(
        userSettingsRequest: UpdateUserSettingsRequest,
        readOnly: Boolean
    ): CallScreenerStatus {
        return sdkComponent?.enhancedCallScreener?.deActivateConditionalCallForwarding(
            userSettingsRequest,
            readOnly
        ) ?: CallScreenerStatus.FAILED
    }

    suspend fun deleteVoicemailGreeting(): Boolean = sdkComponent?.enhancedCallScreener?.deleteVoicemailGreeting() ?: false

    suspend fun getCallLogs(
        to: Long? = null,
        from: Long? = null,
        skip: Int,
        count: Int,
        readStatus: Boolean = false
    ): List<CallLog> {
        // The manager names the page size pageSize and the number of rows to skip limit.
        return sdkComponent?.callLogManager?.getAllCallLogs(
            fromEpochTimeMs = from ?: 0L,
            toEpochTimeMs = to ?: 0L,
            pageSize = count,
            limit = skip,
            applyContacts = readStatus
        ) ?: emptyList()
    }

    suspend fun getCallLogs(
        numbers: List<String>,
        skip: Int,
        count: Int,
        readStatus: Boolean = false
    ): List<CallLog> {
        return sdkComponent?.callLogManager?.getAllCallLogs(
            phoneNumbers = numbers,
            pageSize = count,
            limit = skip,
            applyContacts = readStatus
        ) ?: emptyList()
    }

    suspend fun getScreenerItem(recordId: Int): VoicemailDetails? {
        return sdkComponent?.enhancedCallScreener?.getVoicemail(recordId)
    }

    suspend fun getVoicemails(phoneNumber: String?): List<VoicemailInfo> {
        // A null phone number yields an empty list without querying the call log manager.
        return phoneNumber?.let { sdkComponent?.callLogManager?.getVoicemails(it) } ?: emptyList()
    }

    suspend fun getUserPhoneNumber(): String? {
        // Returns the screener's getVoipAccessToken result, or null before initialization.
        return sdkComponent?.enhancedCallScreener?.getVoipAccessToken()
    }

    fun handleRemoteMessage(
        remoteMessageData: Map<String, String>,
        appLaunchActivity: Class<*>
    ): Boolean {
        // False means the message was not handled, which is also the answer before initialization.
        return sdkComponent?.enhancedCallScreener?.handleCallScreenerNotification(
            remoteMessageData,
            appLaunchActivity
        ) ?: false
    }

    fun activate(
        context: Context,
        callerIdSpec: CallerIdSpec,
        userPhoneNumber: String
    ): Completable {
        // Behaves exactly like activateCallerId, including the SchedulingContext check.
        return activateCallerId(context, callerIdSpec, userPhoneNumber)
    }
}
