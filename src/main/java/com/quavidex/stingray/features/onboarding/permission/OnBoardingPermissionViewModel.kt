/*
 * Holds the state of the permission onboarding screen and decides what happens when an item or the
 * continue button is clicked. setOnBoardingType fills the title, body and item list from remote
 * config. onResume runs because the fragment registers this class as a lifecycle observer; it
 * checks the grants again and posts the button state and each granted item's hashCode. Permission
 * requests, navigation and finishing are posted as OneTimeValue events that the fragment carries
 * out. Runtime permissions are split into READ_CALL_LOG and all the others, so each group has its
 * own item, while continue checks both groups.
 */
package com.quavidex.stingray.features.onboarding.permission

import android.Manifest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.AnalyticsLogger
import app.ui.PermissionItem

class OnBoardingPermissionViewModel(
    private val permissionHandler: PermissionHelper,
    private val analyticsManager: AnalyticsTracker,
    private val remoteConfigManager: RemoteConfigManager,
    private val onBoardingManager: OnBoardingManager
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set only by setOnBoardingType. Reading it in onResume() before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBoardingType: OnBoardingManager.Type

    private val titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val bodyLiveData: MutableLiveData<String> = MutableLiveData()

    private val itemsLiveData: MutableLiveData<List<PermissionItem>> = MutableLiveData()
    private val itemStateLiveData: MutableLiveData<Int> = MutableLiveData()
    private val allPermissionsGrantedLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val allowAllLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val permissionsRequestLiveData: MutableLiveData<OneTimeValue<Array<String>>> = MutableLiveData()
    private val navigateLiveData: MutableLiveData<OneTimeValue<NavDirections>> = MutableLiveData()
    private val finishLiveData: MutableLiveData<OneTimeValue<Unit>> = MutableLiveData()

    /**
     * Example: if the required list is [A, READ_CALL_LOG, B], this array is [A, B]. The calls item
     * then requests [A, B], the call log item requests [READ_CALL_LOG], and continue requests [A,
     * B, READ_CALL_LOG].
     */
    private val permissions = PermissionHelper.getRequiredPermissionsToRequest().filter { it != Manifest.permission.READ_CALL_LOG }.toTypedArray()
    private val callLogPermissions = arrayOf(Manifest.permission.READ_CALL_LOG)

    // Refreshes the continue button and the item states from the currently granted permissions.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only GET_STARTED changes the button here, and it checks both permission groups together.
        // For other types, onResume does not touch the button.
        if (onBoardingType == OnBoardingManager.Type.GET_STARTED) {
            if (permissionHandler.hasAllPermissions(permissions + callLogPermissions)) {
                allPermissionsGrantedLiveData.value = Unit
            } else {
                allowAllLiveData.value = Unit
            }
        }

        // Null until setOnBoardingType runs, and then nothing is checked. Each granted item posts
        // its own hashCode. setValue dispatches synchronously to active observers, so the fragment
        // hides each granted item in turn, not only the last one.
        itemsLiveData.value?.forEach {
            // Names round-trip: setOnBoardingType stores onboardingItem.name, so valueOf maps a
            // name such as CALL_LOG_PERMISSION back to its constant. A name that matches no
            // constant would throw IllegalArgumentException.
            when (OnBoardingManager.OnboardingItem.valueOf(it.name)) {
                OnBoardingManager.OnboardingItem.CALLS_PERMISSION -> {
                    if (permissionHandler.hasAllPermissions(permissions)) {
                        itemStateLiveData.value = it.hashCode()
                    }
                }
                OnBoardingManager.OnboardingItem.CALL_LOG_PERMISSION -> {
                    if (permissionHandler.hasAllPermissions(callLogPermissions)) {
                        itemStateLiveData.value = it.hashCode()
                    }
                }
                OnBoardingManager.OnboardingItem.PHONE_VERIFICATION,
                OnBoardingManager.OnboardingItem.DISPLAY_OVER_APPS_PERMISSION,
                OnBoardingManager.OnboardingItem.BATTERY_OPTIMIZATION,
                OnBoardingManager.OnboardingItem.DEFAULT_CALLER_ID_APP,
                OnBoardingManager.OnboardingItem.DEFAULT_PHONE_APP -> {
                    // These items are not runtime permissions, so their grant state comes from
                    // OnBoardingManager.
                    if (onBoardingManager.isItemGranted(OnBoardingManager.OnboardingItem.valueOf(it.name))) {
                        itemStateLiveData.value = it.hashCode()
                    }
                }
            }
        }
    }

    /**
     * Maps the item back to its constant and posts the matching one-shot event. The fragment then
     * either shows a rationale, launches the request or navigates.
     */
    fun onItemClicked(permissionItem: PermissionItem) {
        when (OnBoardingManager.OnboardingItem.valueOf(permissionItem.name)) {
            OnBoardingManager.OnboardingItem.CALLS_PERMISSION -> {
                permissionsRequestLiveData.value = OneTimeValue(permissions)
            }
            OnBoardingManager.OnboardingItem.CALL_LOG_PERMISSION -> {
                permissionsRequestLiveData.value = OneTimeValue(callLogPermissions)
            }
            OnBoardingManager.OnboardingItem.PHONE_VERIFICATION -> {
                navigateLiveData.value = OneTimeValue(OnBoardingPermissionFragmentDirections.getToVerificationAction())
            }
            // No runtime permission stands behind these items; their state is read again on resume.
            OnBoardingManager.OnboardingItem.DISPLAY_OVER_APPS_PERMISSION,
            OnBoardingManager.OnboardingItem.BATTERY_OPTIMIZATION,
            OnBoardingManager.OnboardingItem.DEFAULT_CALLER_ID_APP,
            OnBoardingManager.OnboardingItem.DEFAULT_PHONE_APP -> Unit
        }
    }

    fun onContinueClicked() {
        AnalyticsLogger.logEvent(
            analyticsManager,
            "continue",
            "required_perms"
        )

        // Both groups must be granted to move on. Otherwise both groups are requested together in
        // one event.
        val permissionGranted = permissionHandler.hasAllPermissions(permissions)
        val callLogPermissionGranted = permissionHandler.hasAllPermissions(callLogPermissions)
        if (permissionGranted && callLogPermissionGranted) {
            // If onboarding was already shown, the flow ends here by finishing; otherwise it goes
            // on to phone verification.
            if (onBoardingManager.isOnboardingShown()) {
                finishLiveData.value = OneTimeValue(Unit)
            } else {
                val action = OnBoardingPermissionFragmentDirections.getToVerificationAction()
                navigateLiveData.value = OneTimeValue(action)
            }
        } else {
            permissionsRequestLiveData.value =
                OneTimeValue(permissions + callLogPermissions)
        }
    }

    fun getItems(): MutableLiveData<List<PermissionItem>> = itemsLiveData

    fun getAllowAll(): MutableLiveData<Unit> = allowAllLiveData

    fun getAllPermissionsGranted(): MutableLiveData<Unit> = allPermissionsGrantedLiveData

    fun getBody(): MutableLiveData<String> = bodyLiveData

    fun getTitle(): MutableLiveData<String> = titleLiveData

    fun getItemState(): MutableLiveData<Int> = itemStateLiveData

    fun getFinishEvent(): MutableLiveData<OneTimeValue<Unit>> = finishLiveData

    fun getNavigateEvent(): MutableLiveData<OneTimeValue<NavDirections>> = navigateLiveData

    fun getPermissionsRequestEvent(): MutableLiveData<OneTimeValue<Array<String>>> = permissionsRequestLiveData

    /**
     * Called from the fragment's onViewCreated, so it runs again each time the view is recreated.
     * The screen view is then logged again, and the item list is rebuilt and sent to the new view.
     */
    fun setOnBoardingType(onBoardingType: OnBoardingManager.Type) {
        this.onBoardingType = onBoardingType
        AnalyticsLogger.logScreenView(
            analyticsManager,
            "required_perms"
        )
        titleLiveData.value = remoteConfigManager.getString(onBoardingType.titleRC)
        bodyLiveData.value = remoteConfigManager.getString(onBoardingType.bodyRC)
        // Each item's texts and its user property flag are read from remote config by the keys the
        // item carries. The name is kept for the valueOf lookups in onResume and onItemClicked.
        itemsLiveData.value =
            onBoardingManager.getOnboardingItems(onBoardingType).map { onboardingItem ->
                PermissionItem(
                    onboardingItem.name,
                    remoteConfigManager.getString(onboardingItem.titleRC),
                    remoteConfigManager.getString(onboardingItem.bodyRC),
                    remoteConfigManager.getString(onboardingItem.userPropertyFlag),
                    remoteConfigManager.getString(onboardingItem.buttonTitleRC)
                )
            }
    }
}
