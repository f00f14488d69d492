package com.quavidex.client.callerid.ui.callScreener.incall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.DimenIds
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView
import com.quavidex.client.callerid.ui.utils.setStatusBarLight
import app.di2.InCallComponent
import javax.inject.Inject

class DisconnectedCallFragment : Fragment() {
    @Inject
    lateinit var callerIdView: InCallCallerIdView

    /**
     * Scoped to the activity, so this fragment shares one ScreenerCallViewModel with the ringing
     * and in-call fragments.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ScreenerCallViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated reads callerIdView; touching the lateinit
        // field earlier throws.
        InCallComponent.create(requireActivity().applicationContext).injectDisconnectedCall(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentDisconnectedCall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status bar lightness comes from a resource flag, unlike the in-call screen, which always
        // forces it dark.
        requireActivity().setStatusBarLight(resources.getBoolean(BoolIds.lightStatusBar))

        callerIdView.rootView = requireView().findViewById(ViewIds.callerId)
        // Vertical offset of the caller ID view, in whole pixels from the dimension resource.
        callerIdView.position = resources.getDimensionPixelOffset(DimenIds.callerIdOffset)
    }

    companion object {
        fun newInstance(): DisconnectedCallFragment = DisconnectedCallFragment()
    }
}
