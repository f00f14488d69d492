/*
 * Shows the details of the call log item passed in through navigation arguments, binding a view
 * model's LiveData to the views and sending taps back to it. onCreate injects the dependencies and
 * then ties the view model to the fragment lifecycle. onViewCreated starts the load, wires the
 * click listeners and then subscribes to the view model. One-shot events arrive wrapped in
 * OneTimeValue and are consumed with take(). Sub-sections are child fragments that the view model
 * supplies and that are placed into fixed containers.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentCallLogDetailsBinding
import app.viewmodel.ViewModelFactory
import com.webascender.callerid.R
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.submitreport.ReportActivity
import com.quavidex.stingray.util.UiUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and re-added on
 * each onViewCreated. This matches the lifetime of the binding.
 */
class CallLogDetailsFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var feedbackManager: FeedbackManager

    private var _binding: FragmentCallLogDetailsBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, so every view callback
     * must stay bound to the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use with the injected factory, so it must not be read before
     * fragmentComponent.inject runs; otherwise the lateinit factory access throws.
     */
    private val viewModel: CallLogDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CallLogDetailsViewModel::class.java)
    }

    private val navArgs: CallLogDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line, because addObserver is the first read of the
        // lazy viewModel.
        fragmentComponent.inject(this)
        // The observer is attached to the fragment lifecycle, not the view lifecycle, so it spans
        // view recreation and is removed in onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCallLogDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including after returning from the back stack.
        viewModel.loadCallLogItem(navArgs.callLogItem)

        binding.backImage.setOnClickListener(::onBackClicked)

        binding.buttonCall.setOnClickListener(::onCallClicked)
        binding.buttonSecondary.setOnClickListener(::onSecondaryClicked)
        binding.buttonBlock.setOnClickListener(::onBlockClicked)

        binding.saveContactsText.setOnClickListener(::onSaveContactsClicked)
        binding.shareText.setOnClickListener(::onShareClicked)

        binding.buttonGetTheName.setOnClickListener(::onMoreClicked)

        // Another destination can set this key on this entry's SavedStateHandle; any emitted
        // value, true or false, triggers a refresh.
        findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>("PremiumSubscriptionSuccess")
                ?.observe(viewLifecycleOwner, ::onPremiumSubscriptionSuccess)

        // Subscribing after the load call still receives the current LiveData values once the view
        // lifecycle is started.
        observeViewModel()
    }

    private fun setIconResource(iconResId: Int) {
        binding.avatarImage.setImageResource(iconResId)
    }

    private fun setHeaderText(name: String) {
        binding.avatarIdentityText.text = name
    }

    /**
     * first is the image source and second is a drawable resource shown only if Picasso reports an
     * error; on success the loaded image stays.
     */
    private fun loadAvatar(avatarData: Pair<String, Int>) {
        UiUtils.loadImage(
                avatarData.first,
                binding.avatarImage,
                R.dimen.call_log_image_dp,
                picasso,
                object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception) {
                        binding.avatarImage.setImageResource(avatarData.second)
                    }
                }
        )
    }

    private fun openReportScreen(phoneNumber: OneTimeValue<String>) {
        // take() yields the value or null, and null opens nothing, so a re-delivered event does
        // not launch the screen twice.
        phoneNumber.take()?.let {
            val intent = ReportActivity.newIntent(requireContext(), it)
            with (intent) {
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                // NEW_TASK together with CLEAR_TOP means that if ReportActivity is already in the
                // task, the activities above it are removed.
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }

    private fun openDestination(navigation: OneTimeValue<NavDirections>) {
        // The same consume-once rule applies to navigation: with null, no navigation happens.
        navigation.take()?.let { navigateFrom(it) }
    }

    private fun setUpsellVisibility(visible: Boolean) {
        binding.upsellLayout.visibility = if (visible) VISIBLE else GONE
    }

    private fun setRecentActivityVisibility(visible: Boolean) {
        binding.recentActivitySection.visibility = if (visible) VISIBLE else GONE
    }

    private fun showCallScreenerSection(fragment: Fragment) {
        // The container is made visible before the child fragment is committed. Each new value
        // replaces whatever fragment the container held.
        binding.callScreenerSection.visibility = VISIBLE
        replaceFragment(R.id.call_screener_section, fragment)
    }

    private fun showRecentReportsSection(fragment: Fragment) {
        binding.recentReportsSection.visibility = VISIBLE
        replaceFragment(R.id.recent_reports_section, fragment)
    }

    private fun showContactInfoSection(fragment: Fragment) {
        binding.contactInfoSection.visibility = VISIBLE
        replaceFragment(R.id.contact_info_section, fragment)
    }

    private fun showFeedback(source: OneTimeValue<FeedbackManager.Source>) {
        // The feedback UI is shown against the host activity, not this fragment.
        source.take()?.let { feedbackManager.showFeedback(requireActivity(), it) }
    }

    private fun setSecondaryText(text: String) {
        // Writes viewModel.title into titleText.
        binding.titleText.text = text
    }

    private fun setDescriptionText(text: String) {
        // Writes viewModel.actionLabel onto the secondary button.
        binding.buttonSecondary.text = text
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(ignored: View) {
        requireActivity().onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCallClicked(ignored: View) {
        viewModel.onCallClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSecondaryClicked(ignored: View) {
        // The secondary button triggers the view model's primary action.
        viewModel.onPrimaryActionClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBlockClicked(ignored: View) {
        viewModel.onBlockClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveContactsClicked(ignored: View) {
        viewModel.onSaveContactClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onShareClicked(ignored: View) {
        // The share text triggers saveIdentityEdits on the view model.
        viewModel.saveIdentityEdits()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onMoreClicked(ignored: View) {
        viewModel.navigateToUpsell()
    }

    private fun onPremiumSubscriptionSuccess(ignored: Boolean) {
        viewModel.onRefresh()
    }

    /**
     * commit() is asynchronous, so the child fragment is attached on a later frame, not when this
     * call returns.
     */
    private fun replaceFragment(containerId: Int, fragment: Fragment) {
        childFragmentManager
                .beginTransaction()
                .replace(containerId, fragment)
                .commit()
    }

    private fun observeViewModel() = with (viewModel) {
        title.observe(viewLifecycleOwner, ::setSecondaryText)
        actionLabel.observe(viewLifecycleOwner, ::setDescriptionText)

        // A single flag controls both the call button and the secondary button together.
        sectionVisible.observe(viewLifecycleOwner, ::setCallButtonsVisibility)
        // The same flag also hides or shows the block button along with the extra options layout.
        contactInfoVisible.observe(viewLifecycleOwner) { setExtraOptionsVisibility(it) }
        reportVisible.observe(viewLifecycleOwner, ::setSaveContactsVisibility)
        isBlocked.observe(viewLifecycleOwner, ::updateBlockButton)

        stripData.observe(viewLifecycleOwner, ::setBadgeLabel)
        avatarResId.observe(viewLifecycleOwner, ::setIconResource)
        displayName.observe(viewLifecycleOwner, ::setHeaderText)
        avatarData.observe(viewLifecycleOwner, ::loadAvatar)

        // A call event opens the report screen with the phone number it carries.
        callPhoneEvent.observe(viewLifecycleOwner, ::openReportScreen)
        navigationEvent.observe(viewLifecycleOwner, ::openDestination)

        premiumUpsellVisible.observe(viewLifecycleOwner, ::setUpsellVisibility)
        expandedState.observe(viewLifecycleOwner) { setRecentActivityVisibility(it) }

        callScreenerSection.observe(viewLifecycleOwner, ::showCallScreenerSection)
        recentReportsSection.observe(viewLifecycleOwner, ::showRecentReportsSection)
        // Child fragments post a Bundle under "reportCount", and its Int is passed to
        // onReportsLoaded; Bundle.getInt gives 0 if the key is absent. The listener is scoped to
        // the view lifecycle, like the observers.
        childFragmentManager.setFragmentResultListener("reportCount", viewLifecycleOwner) { _, result ->
            onReportsLoaded(result.getInt("reportCount"))
        }
        contactInfoSection.observe(viewLifecycleOwner, ::showContactInfoSection)

        feedbackEvent.observe(viewLifecycleOwner, ::showFeedback)
    }

    private fun setCallButtonsVisibility(visible: Boolean) {
        binding.buttonCall.visibility = if (visible) VISIBLE else GONE
        binding.buttonSecondary.visibility = if (visible) VISIBLE else GONE
    }

    private fun setExtraOptionsVisibility(visible: Boolean) {
        binding.extraOptionsLayout.visibility = if (visible) VISIBLE else GONE
        binding.buttonBlock.visibility = if (visible) VISIBLE else GONE
    }

    private fun setSaveContactsVisibility(visible: Boolean) {
        binding.saveContactsText.visibility = if (visible) VISIBLE else GONE
        binding.saveContactsShareLine.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Blocked shows the unblock label in purple; otherwise the block label in red.
     */
    private fun updateBlockButton(isBlocked: Boolean) {
        if (isBlocked) {
            binding.buttonBlock.text = getString(R.string.unblock)
            binding.buttonBlock.setTextAppearance(R.style.RobotoNormal_16_Purple)
        }
        else {
            binding.buttonBlock.text = getString(R.string.block)
            binding.buttonBlock.setTextAppearance(R.style.RobotoNormal_16_Red)
        }
    }

    /**
     * first is the badge text and second its background; a null drawable clears the background.
     */
    private fun setBadgeLabel(pair: Pair<String, Drawable?>) {
        binding.stripText.text = pair.first
        binding.stripText.background = pair.second
    }
}
