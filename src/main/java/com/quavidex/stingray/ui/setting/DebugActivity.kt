package com.quavidex.stingray.ui.setting

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.analytics.AppStateManager
import app.viewmodel.Injector
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.data.db.CallerIdRepository
import com.quavidex.stingray.data.db.InfoRepository
import com.quavidex.stingray.data.db.PhoneNumberInfoProvider
import com.quavidex.stingray.data.pref.AppPreferences
import com.quavidex.stingray.data.pref.AppPreferences2
import com.quavidex.stingray.data.pref.ClientPreferences
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.AccountManager
import com.quavidex.stingray.manager.AnalyticsTracker
import com.quavidex.stingray.manager.AnalyticsUserFlagsManager
import com.quavidex.stingray.manager.CallLogManager2
import com.quavidex.stingray.manager.CallerGridManager
import com.quavidex.stingray.manager.CallerIdOverlayManager
import com.quavidex.stingray.manager.ExperimentManager
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.HolidayPromoManager
import com.quavidex.stingray.manager.LocalOverrideManager
import com.quavidex.stingray.manager.NewsletterNotifier
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.PhoneEventManager
import com.quavidex.stingray.manager.PhoneNumberEventProcessor
import com.quavidex.stingray.manager.PostCallSurveyManager
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.manager.PromoPremiumScheduler
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SelectManager
import com.quavidex.stingray.manager.SimInfoProvider
import com.quavidex.stingray.manager.UserPropertiesReporter
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.RxEventBus
import com.webascender.callerid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * The debug menu: what the app holds about experiments, local overrides, the caller grid and the
 * numbers it has looked up, each line written by its formatter.
 */
class DebugActivity : BaseActivity() {

    @Inject lateinit var analyticsEventLog: AnalyticsTracker
    @Inject lateinit var analyticsUserFlagsManager: AnalyticsUserFlagsManager
    @Inject lateinit var simManager: SimInfoProvider
    @Inject lateinit var debugSettingsManager: CallLogManager2
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var deviceUserInfoManager: UserSettingsManager
    @Inject lateinit var userInfoManager: AccountManager
    @Inject lateinit var userPropertiesReporter: UserPropertiesReporter
    @Inject lateinit var userSharedPreferences: ClientPreferences
    @Inject lateinit var callLogItemInfoProvider: InfoRepository
    @Inject lateinit var callerIdProvider: CallerIdRepository
    @Inject lateinit var callerGridManager: CallerGridManager
    @Inject lateinit var commonSharedPreferences: AppPreferences
    @Inject lateinit var dataCollectionManager: PhoneNumberEventProcessor
    @Inject lateinit var defaultDialerManager: CallerIdOverlayManager
    @Inject lateinit var encryptedUserSharedPreferences: AppPreferences2
    @Inject lateinit var experimentManager: ExperimentManager
    @Inject lateinit var featureFlagProvider: FlagState
    @Inject lateinit var feedbackManager: FeedbackManager
    @Inject lateinit var holidayPromoPremiumManager: HolidayPromoManager
    @Inject lateinit var localOverrideManager: LocalOverrideManager
    @Inject lateinit var newsletterManager: NewsletterNotifier
    @Inject lateinit var onBoardingManager: OnBoardingManager
    @Inject lateinit var permissionHandler: PermissionHelper
    @Inject lateinit var phoneEventManager: PhoneEventManager
    @Inject lateinit var phoneNumberInfoProvider: PhoneNumberInfoProvider
    @Inject lateinit var postCallSurveyManager: PostCallSurveyManager
    @Inject lateinit var premiumManager: PremiumManager
    @Inject lateinit var promoPremiumManager: PromoPremiumScheduler
    @Inject lateinit var rxEventBus: RxEventBus
    @Inject lateinit var selectManager: SelectManager

    private val sections = linkedMapOf<String, List<CharSequence>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.from(this).injectDebugActivity(this)
        setContentView(R.layout.activity_debug)
        findViewById<Toolbar>(R.id.toolBar).title = getString(R.string.debug_title)

        sections[getString(R.string.debug_active_experiments)] =
            experimentManager.getActiveExperimentValues().map(ExperimentsFormatter)
        sections[getString(R.string.debug_participating_experiments)] =
            experimentManager.getParticipatingExperimentValues().map(ExperimentInfoFormatter)
        showSections()

        getDisposables().add(
            Single.zip(
                localOverrideManager.getAllLocalOverrides().onErrorReturnItem(emptyList()),
                callerGridManager.getCallerGridItemsAsync(GRID_ITEMS, GRID_ITEMS).onErrorReturnItem(emptyList()),
                phoneNumberInfoProvider.getAllInfos().first(emptyList()).onErrorReturnItem(emptyList())
            ) { overrides, grid, infos -> Triple(overrides, grid, infos) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (overrides, grid, infos) ->
                    sections[getString(R.string.debug_local_overrides)] = overrides.map(LocalOverrideFormatter)
                    sections[getString(R.string.debug_caller_grid_people)] =
                        grid.filter { it.entityType == EntityType.PERSON }.map(CallerGridPeopleFormatter)
                    sections[getString(R.string.debug_caller_grid_businesses)] =
                        grid.filter { it.entityType == EntityType.BUSINESS }.map(CallerGridBusinessFormatter)
                    sections[getString(R.string.debug_phone_number_info)] = infos.map(PhoneNumberInfoFormatter)
                    showSections()
                }
        )
    }

    private fun showSections() {
        findViewById<TextView>(R.id.debug_text).text = sections.entries.joinToString("\n\n") { (title, lines) ->
            title + "\n" + lines.joinToString("\n")
        }
    }

    companion object {
        private const val GRID_ITEMS = 20
    }
}
