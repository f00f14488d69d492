/*
 * Member-injection graph for the in-call and call-screener UI: activities, fragments and view
 * models call one of the inject methods to receive their fields. Its own bindings come from
 * ManagerModule and DbModule. Anything else must be exposed by a getter on CallerIdComponent,
 * which it depends on. create builds a fresh CallerIdComponent on every call, so singletons are
 * not shared between separately created InCallComponents.
 */
package app.di2

import android.content.Context
import database.DbModule
import com.quavidex.client.callerid.ui.callScreener.incall.DisconnectedCallFragment
import com.quavidex.client.callerid.ui.callScreener.incall.InCallFragment
import com.quavidex.client.callerid.ui.callScreener.incall.RingingFragment
import com.quavidex.client.callerid.ui.callScreener.incall.ScreenerCallViewModel
import com.quavidex.client.callerid.ui.callScreener.incall.ScreenerInCallActivity
import com.quavidex.client.callerid.ui.incallui.CallerIdViewModel
import com.quavidex.client.callerid.ui.incallui.InCallActiveFragment
import com.quavidex.client.callerid.ui.incallui.InCallActivity
import com.quavidex.client.callerid.ui.incallui.InCallDisconnectedFragment
import com.quavidex.client.callerid.ui.incallui.InCallReportFragment
import com.quavidex.client.callerid.ui.incallui.InCallRingingFragment
import com.quavidex.client.callerid.ui.incallui.InCallViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ManagerModule::class, DbModule::class], dependencies = [CallerIdComponent::class])
interface InCallComponent {
    companion object Factory {
        /**
         * The builder methods appComponent, appModule and providerModule take ManagerModule,
         * DbModule and the CallerIdComponent dependency, in the order passed here.
         */
        fun create(context: Context): InCallComponent = InCallComponentImpl.builder3()
                .appComponent(ManagerModule(context))
                .appModule(DbModule(context))
                .providerModule(CallerIdComponent.create(context))
                .build()
    }

    fun injectDisconnectedCall(fragment: DisconnectedCallFragment)
    fun injectScreenerInCall(activity: ScreenerInCallActivity)
    fun injectInCall(fragment: RingingFragment)


    fun injectInCallActivity(inCallActivity: InCallActivity)
    fun injectInCallActive(fragment: InCallActiveFragment)
    fun injectCallerIdView(viewModel: CallerIdViewModel)
    fun injectInCallReport(inCallReportFragment: InCallReportFragment)
    /**
     * Overloads the RingingFragment variant above; Kotlin picks between them by the argument's
     * static type.
     */
    fun injectInCall(inCallFragment: InCallFragment)
    fun injectExpandedCallerIdView(viewModel: InCallViewModel)
    fun injectInCallRinging(inCallRingingFragment: InCallRingingFragment)
    fun injectInCallDisconnected(inCallDisconnectedFragment: InCallDisconnectedFragment)
    fun injectScreenerCallViewModel(screenerCallViewModel: ScreenerCallViewModel)

}
