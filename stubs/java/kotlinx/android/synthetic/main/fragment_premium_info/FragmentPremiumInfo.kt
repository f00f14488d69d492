// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout fragment_premium_info (the compiler plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.fragment_premium_info

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.webascender.callerid.R

val Fragment.setupSetupButton: TextView get() = requireView().findViewById(R.id.setupSetupButton)
val Fragment.viewStats: View get() = requireView().findViewById(R.id.viewStats)
val Fragment.numScamBlocked: TextView get() = requireView().findViewById(R.id.numScamBlocked)
val Fragment.numSpamBlocked: TextView get() = requireView().findViewById(R.id.numSpamBlocked)
val Fragment.numCallsBlocked: TextView get() = requireView().findViewById(R.id.numCallsBlocked)
val Fragment.numCallsBlockedLabel: View get() = requireView().findViewById(R.id.numCallsBlockedLabel)
val Fragment.providerInfo: TextView get() = requireView().findViewById(R.id.providerInfo)
val Fragment.subscriptionType: TextView get() = requireView().findViewById(R.id.subscriptionType)
val Fragment.loadingView: View get() = requireView().findViewById(R.id.loadingView)
val Fragment.topSection: ViewGroup get() = requireView().findViewById(R.id.topSection)
