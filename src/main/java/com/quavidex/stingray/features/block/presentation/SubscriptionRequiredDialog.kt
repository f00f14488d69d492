/*
 * Bottom sheet shown when a premium-only block is chosen without a subscription. The subscribe
 * button navigates to the premium subscription screen with Source.BLOCK, and the cancel text just
 * dismisses the sheet. The view binding exists only between onCreateView and onDestroyView.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavidex.stingray.features.onboarding.upsell.Source
import com.quavidex.stingray.features.utils.navigateFromDialog
import com.webascender.callerid.R
import app.ui.binding.SubscriptionRequiredDialogBinding

class SubscriptionRequiredDialog : BottomSheetDialogFragment() {
    private var _binding: SubscriptionRequiredDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Applies the bottom sheet style from resources in place of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SubscriptionRequiredDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelText.setOnClickListener(::onCloseClicked)
        binding.subscribeButton.setOnClickListener(::onSubscribeClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onSubscribeClicked(view: View?) {
        navigateFromDialog(
            SubscriptionRequiredFragmentDirections.actionToPremiumSubscription(Source.BLOCK)
        )
    }

    private fun onCloseClicked(view: View?) {
        // Dismissing leaves any pending block in the view model as it is; only a subscription
        // result posted back to the blocking screen replays it.
        dismiss()
    }
}
