/*
 * Member-injection graph for the call screening and in-call services and the broadcast receivers.
 * It adds CallScreenerModule to ManagerModule and DbModule and depends on CallerIdComponent. The
 * factory picks one ClientInfoProvider the same way CallerIdComponent does and feeds its API info
 * and timeout profile into CallScreenerModule, so the call-screener base URL and timeouts follow
 * that client info. Besides the inject methods, it exposes the OnCallStateManager from its graph.
 */
package app.di2

import android.content.Context
import database.DbModule
import app.hiya.ClientInfoProvider
import app.scheduling2.JobComponentInfoProvider
import app.sdkconfig.ClientInfoStore
import com.quavidex.client.callerid.ui.CallerIdUiInjector
import com.quavidex.client.callerid.ui.InfoProvider
import com.quavidex.client.callerid.ui.callScreener.ScreenedCallNotificationReceiver
import com.quavidex.client.callerid.ui.service.CallEventReceiver
import com.quavidex.client.callerid.ui.service.InCallActionsBroadcastReceiver
import com.quavidex.client.callerid.ui.service.OurCallScreeningService
import com.quavidex.client.callerid.ui.service.OurInCallService
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [
    ManagerModule::class,
    CallScreenerModule::class,
    DbModule::class
], dependencies = [CallerIdComponent::class])
interface ServiceComponent {
    companion object Factory {
        fun create(context: Context): ServiceComponent {
            val clientInfo = ClientInfoStore(context)
            // The declared type lets the JobComponentInfoProvider result and the InfoProvider
            // branch meet as one ClientInfoProvider.
            val clientInfoProvider: ClientInfoProvider = when (context) {
                is JobComponentInfoProvider -> {
                    context.getClientInfoProvider()
                }
                else -> {
                    InfoProvider(
                            context,
                            clientInfo.getApiInfo().apiKey,
                            clientInfo.getProductInfo().productName,
                            clientInfo.getUserInfo().userPhone
                    )
                }
            }
            return CallerIdComponentImpl.builder4()
                    .appComponent(ManagerModule(context))
                    .repositoryModule(CallScreenerModule(clientInfoProvider.apiInfoProvider,clientInfoProvider.timeoutProfileProvider))
                    .appModule(DbModule(context))
                    .providerModule(CallerIdComponent.create(context))
                    .build()
        }
    }

    fun injectUi(callerIdController: CallerIdUiInjector)
    fun injectInCallService(ourInCallService: OurInCallService)
    fun injectCallEventReceiver(callEventReceiver: CallEventReceiver)
    fun injectScreenedCallNotificationReceiver(screenedCallNotificationReceiver: ScreenedCallNotificationReceiver)
    fun injectCallScreeningService(ourCallScreeningService: OurCallScreeningService)
    fun injectInCallActionsReceiver(inCallActionsBroadcastReceiver: InCallActionsBroadcastReceiver)

    // k23b: the call-state pipeline the older call-state service hands its states to
    fun getOnCallStateManager(): com.quavidex.client.callerid.ui.manager.OnCallStateManager
}
