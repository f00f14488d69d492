/*
 * Hosts the onboarding upsell screen, where the user picks a plan option and continues. Clicks on
 * the layouts and the continue button are forwarded to PlanSelectionViewModel. The fragment
 * observes LiveData from that view model to fill in price text and option styling, and it reacts
 * to one-shot events that either navigate elsewhere or end onboarding in the hosting activity. The
 * binding exists only between onCreateView and onDestroyView, and injection in onCreate must
 * happen before the view model is first read.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import app.ui.binding.OnboardingUpsellBinding
import app.viewmodel.ViewModelFactory
import host.CallerIdHost
import javax.inject.Inject
import androidx.core.content.ContextCompat

class OnBoardingUpsellFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var featureFlagProvider: FlagState

    private var _binding: OnboardingUpsellBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * The view model is built lazily because viewModelFactory is a lateinit field that is only set
     * by the inject call in onCreate; reading it earlier would throw.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[PlanSelectionViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, since the lazy initializer depends on the
        // injected factory.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = OnboardingUpsellBinding.inflate(layoutInflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; after this line, the binding getter
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutPremium.setOnClickListener { viewModel.selectMonthly() }
        binding.layoutBasic.setOnClickListener { viewModel.selectAnnual() }
        binding.buttonContinue.setOnClickListener { viewModel.onContinue() }

        // The first bullet point is only shown when the feature flag is on
        binding.textViewPremiumBulletPoint1.isVisible = featureFlagProvider.getFlag()
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, which matches
        // the point where the binding is cleared.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.priceText.observe(viewLifecycleOwner) { binding.textViewPremiumBulletPoint2.text = it }
        viewModel.monthlyOption.observe(viewLifecycleOwner) {
            // Each option value carries resource ids that are resolved here: a drawable through
            // the activity, plus text appearance styles.
            binding.imageviewBasic.setImageDrawable(ContextCompat.getDrawable(requireActivity(), it.imageResId))
            binding.textViewBasicTitle.setTextAppearance(it.titleTextStyleResId)
        }
        viewModel.annualOption.observe(viewLifecycleOwner) {
            binding.imageviewPremium.setImageDrawable(ContextCompat.getDrawable(requireActivity(), it.imageResId))
            binding.textViewPremiumBulletPoint3.setTextAppearance(it.titleTextStyleResId)
            binding.textViewPremiumBulletPoint4.setTextAppearance(it.subtitleTextStyleResId)
        }

        // Navigation happens only when take() yields a non-null destination; a null event or a
        // null result is ignored.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { navigateFrom(it) }
        }

        // Casts the activity to CallerIdHost, so this fragment throws ClassCastException if it is
        // hosted by any other activity.
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            event.take()?.let {
                (requireActivity() as CallerIdHost).finishOnboarding()
            }
        }
    }
}
