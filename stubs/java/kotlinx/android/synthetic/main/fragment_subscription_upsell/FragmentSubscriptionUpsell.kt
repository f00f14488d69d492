// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout fragment_subscription_upsell (the compiler plugin is gone from Kotlin 2).
package kotlinx.android.synthetic.main.fragment_subscription_upsell

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.webascender.callerid.R

val Fragment.background: ViewGroup get() = requireView().findViewById(R.id.background)
val Fragment.close: ImageView get() = requireView().findViewById(R.id.close)
val Fragment.title: ImageView get() = requireView().findViewById(R.id.title)
val Fragment.header: View get() = requireView().findViewById(R.id.header)
val Fragment.subtitle: TextView get() = requireView().findViewById(R.id.subtitle)
val Fragment.footer: TextView get() = requireView().findViewById(R.id.footer)
val Fragment.monthlyButton: ViewGroup get() = requireView().findViewById(R.id.monthlyButton)
val Fragment.priceAnnually: ViewGroup get() = requireView().findViewById(R.id.priceAnnually)
val Fragment.buttonSubscribe: Button get() = requireView().findViewById(R.id.buttonSubscribe)
val Fragment.buttonHelp: Button get() = requireView().findViewById(R.id.buttonHelp)
val Fragment.commentsFeature: View get() = requireView().findViewById(R.id.commentsFeature)
val Fragment.blockListFeature: View get() = requireView().findViewById(R.id.blockListFeature)
val Fragment.textUpsellBlock: TextView get() = requireView().findViewById(R.id.textUpsellBlock)
val Fragment.textIdentity: TextView get() = requireView().findViewById(R.id.textIdentity)
val Fragment.textLookups: TextView get() = requireView().findViewById(R.id.textLookups)
val Fragment.textComments: TextView get() = requireView().findViewById(R.id.textComments)
val Fragment.textBlocklist: TextView get() = requireView().findViewById(R.id.textBlocklist)
val Fragment.priceMonthlyTop: TextView get() = requireView().findViewById(R.id.priceMonthlyTop)
val Fragment.priceAnnuallyTop: TextView get() = requireView().findViewById(R.id.priceAnnuallyTop)
val Fragment.priceMonthlyAmount: TextView get() = requireView().findViewById(R.id.priceMonthlyAmount)
val Fragment.priceAnnuallyAmount: TextView get() = requireView().findViewById(R.id.priceAnnuallyAmount)
val Fragment.priceMonthlyBottom: TextView get() = requireView().findViewById(R.id.priceMonthlyBottom)
val Fragment.priceAnnuallyBottom: TextView get() = requireView().findViewById(R.id.priceAnnuallyBottom)
val Fragment.holidayPromoSnow: View get() = requireView().findViewById(R.id.holidayPromoSnow)
val Fragment.holidayPromoHills: View get() = requireView().findViewById(R.id.holidayPromoHills)
val Fragment.holidayPromoBackground: View get() = requireView().findViewById(R.id.holidayPromoBackground)
val Fragment.holidayPromoTopSpacer: View get() = requireView().findViewById(R.id.holidayPromoTopSpacer)
val Fragment.contentContainer: ViewGroup get() = requireView().findViewById(R.id.contentContainer)
val Fragment.loadingView: View get() = requireView().findViewById(R.id.loadingView)
