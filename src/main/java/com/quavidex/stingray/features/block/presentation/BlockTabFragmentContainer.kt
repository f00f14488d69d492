/*
 * Hosts the block tab as a plain container view. It answers the host's back handling with the
 * navigation controller found from this fragment.
 */
package com.quavidex.stingray.features.block.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BlockTabContainerBinding
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.local.common.HostFragment
import com.quavidex.stingray.ui.local.common.HostFragmentCallbacks
import androidx.navigation.fragment.NavHostFragment

class BlockTabFragmentContainer : BaseFragment(), HostFragment.BackHandler {
    /**
     * Notifies HostFragmentCallbacks before navigating up and ignores navigateUp's result.
     * onBackPressed returns that result to report whether the back press was consumed.
     */
    override fun prepareToPop() {
        HostFragmentCallbacks.onDismissed(this)
        NavHostFragment.findNavController(this).navigateUp()
    }

    override fun onBackPressed(): Boolean {
        return NavHostFragment.findNavController(this).navigateUp()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BlockTabContainerBinding.inflate(inflater, container, false)
        return binding.root
    }


}
