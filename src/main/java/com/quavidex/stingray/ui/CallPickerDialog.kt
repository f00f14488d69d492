/*
 * Dialog fragment showing a RecyclerView backed by CallPickerAdapter, which is fed the
 * phoneTypeMap of an IdentityData. The dialog closes itself when the adapter reports a placed
 * call. newInstance stores the IdentityData and analytics Parameters in the arguments bundle and
 * shows the dialog. onCreate then reads them back and configures the adapter, and onCreateView
 * attaches that adapter to the list. Because onCreate runs before onCreateView, the adapter is
 * fully set up before the list displays it.
 */
package com.quavidex.stingray.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.SectionDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.google.common.base.Preconditions
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.ui.calllog.CallPickerAdapter
import com.quavidex.stingray.ui.common.BaseDialogFragment
import com.quavidex.stingray.util.analytics.Parameters
import com.webascender.callerid.R
import javax.inject.Inject

class CallPickerDialog : BaseDialogFragment(), CallPickerAdapter.CallListener {
    @Inject
    lateinit var callPickerAdapter: CallPickerAdapter
    /**
     * Set in onCreate from the arguments. It falls back to an empty IdentityData when none was
     * stored, so phoneTypeMap can still be read.
     */
    private lateinit var identityData: IdentityData

    @BindView(R.id.recyclerView)
    lateinit var callPickerRecyclerView: RecyclerView

    /**
     * Reached through the listener registered in onCreate. Dismissing here ends the pick once a
     * call has been placed.
     */
    override fun onCallPlaced() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the lines below read callPickerAdapter, a lateinit field that
        // throws if read before injection sets it.
        component.injectCallPickerDialog(this)
        identityData = arguments?.getParcelable<IdentityData>(TAG) ?: IdentityData.empty().build()
        callPickerAdapter.setPhoneTypes(identityData.phoneTypeMap)
        callPickerAdapter.setListener(this)
        // Null when the arguments hold no Parameters under this key, and the adapter then receives
        // null.
        val analyticsParameters = arguments?.getParcelable<Parameters>(ANALYTICS_PARAMETERS)
        callPickerAdapter.setAnalyticsParams(analyticsParameters)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.generic_list, container, false)
        // Fills callPickerRecyclerView from the inflated view, so it must precede the lines below
        // that use that field.
        ButterKnife.bind(this, view)
        callPickerRecyclerView.setBackgroundColor(Color.WHITE)
        callPickerRecyclerView.adapter = this.callPickerAdapter
        callPickerRecyclerView.addItemDecoration(SectionDecoration(context, 0))
        callPickerRecyclerView.layoutManager = LinearLayoutManager(activity)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Serves both as the bundle key for IdentityData and as the fragment manager tag in
         * newInstance.
         */
        private const val TAG = "call_picker_tag"
        private const val ANALYTICS_PARAMETERS = "analytics_parameters"

        @JvmStatic
        fun newInstance(
            context: Context?,
            identityData: IdentityData,
            analyticsParameters: Parameters
        ): CallPickerDialog {
            // A null context fails here with IllegalArgumentException, and the cast below also
            // requires the context to be a FragmentActivity.
            Preconditions.checkArgument(context != null)
            val dialog = CallPickerDialog()
            val arguments: Bundle = Bundle()
            arguments.putParcelable(TAG, identityData)
            arguments.putParcelable(ANALYTICS_PARAMETERS, analyticsParameters)
            dialog.setArguments(arguments)
            // The dialog is shown before it is returned, so callers receive an instance already
            // handed to the fragment manager.
            dialog.show((context as FragmentActivity).supportFragmentManager, TAG)
            return dialog
        }
    }
}
