/*
 * Inflates the settings container layout and returns its root view as this fragment's content.
 */
package com.quavidex.stingray.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SettingsContainerBinding
import com.quavidex.stingray.ui.common.BaseFragment

class SettingsFragmentContainerV2: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays local to this method, so onDestroyView has no reference to clear.
        val binding = SettingsContainerBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
