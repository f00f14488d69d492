/*
 * Shows the landing screen, where the user accepts the terms before onboarding starts. Checking
 * the terms box relabels and reveals the start button, and tapping the button hands off to the
 * view model, which chooses the destination. The view model's LiveData supply the button text, the
 * linked terms text, URLs to open and navigation directions. They are all observed with
 * viewLifecycleOwner, so no update touches the binding after onDestroyView. Injection in onCreate
 * must come before the lazy viewModel is first read, because the factory is injected.
 */
package com.quavidex.stingray.features.onboarding.landing

import android.animation.Animator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.openUrl
import com.webascender.callerid.R
import app.ui.binding.OnboardingLandingBinding
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class OnBoardingLandingFragment: BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private var _binding: OnboardingLandingBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OnBoardingLandingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = OnboardingLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment keeps no reference to the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.termsCheckBox.setOnCheckedChangeListener { _, onChecked ->
            binding.getStartedButton.text = getString(if (onChecked) R.string.get_started else R.string.accept_terms_to_continue)
            revealButton(onChecked)

            if (onChecked) {
                // Set right after the reveal starts, so the growing circle is drawn. When hiding,
                // the button stays visible until the animation listener makes it INVISIBLE.
                binding.getStartedButton.visibility = View.VISIBLE
            }
        }

        binding.getStartedButton.setOnClickListener {
            viewModel.onGetStartedClicked()
        }

        observeViewModel()
    }

    private fun revealButton(show: Boolean) {
        // A detached view cannot run a circular reveal, so the final state is applied directly.
        if (!binding.getStartedButton.isAttachedToWindow) {
            binding.getStartedButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
            return
        }
        // The final visibility is applied on both end and cancel, so an interrupted reveal still
        // leaves the button in the requested state.
        val animEndListener = object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                binding.getStartedButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
            override fun onAnimationCancel(animation: Animator) {
                binding.getStartedButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
            override fun onAnimationStart(animation: Animator) {}

        }

        // The circle is centred on the button's top-left corner, and its radius runs between 0 and
        // the button width. For a 300 px wide button, showing grows the radius from 0 to 300, and
        // hiding shrinks it from 300 to 0.
        val startRadius = if (show) 0f else binding.getStartedButton.width.toFloat()
        val endRadius = if (show) binding.getStartedButton.width.toFloat() else 0f
        val revealAnimator = ViewAnimationUtils.createCircularReveal(binding.getStartedButton, 0, 0, startRadius, endRadius)
        revealAnimator.addListener(animEndListener)
        revealAnimator.start()
    }

    private fun observeViewModel() {
        //Observe button text
        viewModel.buttonText.observe(viewLifecycleOwner) { buttonText ->
            binding.getStartedButton.text = buttonText
        }

        //Observe clicked links
        viewModel.termsResource.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { message ->
                requireActivity().openUrl(message)
            }
        }

        //Observe navigation events
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { navDirections ->
                navigateFrom(navDirections)
            }
        }

        //Observe terms
        viewModel.termsText.observe(viewLifecycleOwner) { text ->
            binding.termsText.text = text
            // LinkMovementMethod routes taps to the ClickableSpans in the text; without it, the
            // links would not respond.
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
