/*
 * Runs the in-call reporting screen, where the user picks a report category, types a comment,
 * submits it, and sees a short success animation before the activity closes. The call identifier
 * and report source travel from newInstance through the arguments bundle into onViewCreated.
 * onViewCreated subscribes to LiveData on CallerIdViewModel to toggle between category and comment
 * modes, fill the list, and react to submission state. Button clicks call view-model methods, and
 * the observers turn the resulting state back into the UI. The view model is created and
 * registered in onCreate and its subscriptions are disposed in onDestroy.
 */
package com.quavidex.client.callerid.ui.incallui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.translation.ReportCategory
import com.quavidex.client.callerid.ui.BoolIds
import com.quavidex.client.callerid.ui.CallerIdColors
import com.quavidex.client.callerid.ui.HiyaCallerIdUi
import com.quavidex.client.callerid.ui.InCallUIHandler
import com.quavidex.client.callerid.ui.LayoutIds
import com.quavidex.client.callerid.ui.StringIds
import com.quavidex.client.callerid.ui.ViewIds
import com.quavidex.client.callerid.ui.utils.ViewUtils
import app.di2.InCallComponent

class InCallReportFragment : Fragment(), InCallActivity.InsetsListener {

    companion object {
        /**
         * Stores both values under the keys that onViewCreated reads back; a null identifier is
         * kept as is.
         */
        fun newInstance(callIdentifier: String?, source: InCallUIHandler.ReportSource) =
            InCallReportFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CALL_IDENTIFIER", callIdentifier)
                    putSerializable("EXTRA_REPORT_SOURCE", source)
                }
            }
    }

    /**
     * requireView throws if insets arrive before the view exists or after it is destroyed.
     */
    override fun onInsetsChanged(top: Int, bottom: Int) =
        ViewUtils.setPaddingOrDefault(requireView().findViewById(ViewIds.backgroundView), top = top, bottom = bottom)

    /**
     * Assigned in onCreate, so any access before that throws.
     */
    private lateinit var viewModel: CallerIdViewModel

    // Ensures the reporting screen is announced to the UI handler only once
    private var reportSent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view model is obtained.
        InCallComponent.create(requireActivity().applicationContext).injectInCallReport(this)
        // Scoped to this fragment, so it outlives view recreation but not the fragment itself.
        viewModel = ViewModelProvider(this).get(CallerIdViewModel::class.java)
        viewModel.register(requireActivity().applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragmentInCallReport, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Disposed here, not in onDestroyView, because the view model is owned by the fragment
        // rather than its view.
        viewModel.disposeSubscriptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setStatusBarLight(requireActivity(), resources.getBoolean(BoolIds.lightStatusBar))

        val callIdentifier = arguments?.getString("EXTRA_CALL_IDENTIFIER")
        // The safe cast gives null when the extra is missing or has another type; submit then
        // falls back to POST_CALL_ACTION.
        val source = arguments?.getSerializable("EXTRA_REPORT_SOURCE") as? InCallUIHandler.ReportSource

        // True shows the category list and hides the comment layout and submit button with the
        // keyboard; false does the reverse, focusing the comment field and opening the keyboard.
        viewModel.categoriesLoading.observe(viewLifecycleOwner) { withCategories: Boolean ->
            ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.categoriesScrollView), withCategories)
            ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.categoriesContainer), withCategories)
            ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.reportLayout), !withCategories)
            ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.submitButton), !withCategories)
            requireView().findViewById<TextView>(ViewIds.titleText).text =
                getString(if (withCategories) StringIds.categoriesTitle else StringIds.commentTitle)
            val view = requireView().findViewById<EditText>(ViewIds.commentEditText)
            if (!withCategories) {
                view.requestFocus()
                ViewUtils.showKeyboard(activity, view)
            } else {
                view.clearFocus()
                ViewUtils.hideKeyboard(activity, view)
            }
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories: List<ReportCategory> ->
            requireView().findViewById<LinearLayout>(ViewIds.categoriesContainer).run {
                // Clearing first means each new list replaces the old rows instead of adding
                // duplicates.
                removeAllViews()
                categories.forEach { category ->
                    val categoryView = layoutInflater.inflate(LayoutIds.categoryItem, null)
                    categoryView.findViewById<TextView>(ViewIds.categoryName).text = category.name
                    // Each row passes only its category id back to the view model.
                    categoryView.setOnClickListener { viewModel.selectCategory(category.categoryId) }
                    requireView().findViewById<LinearLayout>(ViewIds.categoriesContainer).addView(categoryView)
                }
            }
        }
        viewModel.selectedCategory.observe(viewLifecycleOwner) { category: ReportCategory? ->
            requireView().findViewById<TextView>(ViewIds.selectedCategoryText).text = category?.name
        }
        viewModel.reportFinished.observe(viewLifecycleOwner) {
            if (it) {
                // Success is read at the moment the report finishes; a missing value counts as
                // failure, so the activity closes at once.
                val success = viewModel.reportSubmitted.value ?: false
                if (success) {
                    requireView().findViewById<LinearLayout>(ViewIds.successLayout).apply {
                        // The layout starts transparent and the icon at zero scale so that both
                        // animate in over 150 ms.
                        alpha = 0f
                        requireView().findViewById<ImageView>(ViewIds.successIcon).scaleX = 0f
                        requireView().findViewById<ImageView>(ViewIds.successIcon).scaleY = 0f
                        requireView().findViewById<FrameLayout>(ViewIds.loadingView)
                            .setBackgroundColor(
                                ContextCompat.getColor(requireContext(), CallerIdColors.successBackground)
                            )
                        ViewUtils.setVisible(this, true)
                        animate().alpha(1f).setDuration(150).start()
                        requireView().findViewById<ImageView>(ViewIds.successIcon).animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                        // activity?.finish is used because the fragment may be detached by the
                        // time the 1000 ms delay ends.
                        Handler(Looper.getMainLooper()).postDelayed({ activity?.finish() }, 1000)
                    }
                } else {
                    requireActivity().finish()
                }
            }
        }
        // The loading overlay covers the screen only while a submit is in progress.
        viewModel.submitting.observe(viewLifecycleOwner, { submitting: Boolean ->
            ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.loadingView), submitting)
        })
        viewModel.callInfo.observe(viewLifecycleOwner, {
            // The flag is a fragment field, so showUi runs only once per fragment instance, even
            // if callInfo emits again or the view is recreated.
            if (!reportSent) {
                reportSent = true
                HiyaCallerIdUi.inCallUiHandler.showUi(
                    phoneNumber = it?.phoneNumber,
                    callerIdWithSource = it?.callerIdWithSource,
                    ui = InCallUIHandler.UI.REPORTING_SCREEN
                )
            }
        })
        // Called after every observer is attached.
        viewModel.loadCallInfo(callIdentifier)
        requireView().findViewById<TextView>(ViewIds.selectedCategoryText).setOnClickListener { viewModel.showCategoryList() }
        // The field is looked up once and captured by the submit listener.
        val editText = requireView().findViewById<EditText>(ViewIds.commentEditText)
        requireView().findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            viewModel.submitReport(
                editText.text.toString(),
                source ?: InCallUIHandler.ReportSource.POST_CALL_ACTION
            )
            // After submitting, focus and the keyboard are dropped so they do not cover the
            // loading or success views.
            editText.clearFocus()
            ViewUtils.hideKeyboard(activity, editText)
        }
        requireView().findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            // The back button does not close the activity here; it only tells the view model the
            // report is done.
            viewModel.markReportDone()
        }
        // Kept hidden until the success branch above reveals it.
        ViewUtils.setVisible(requireView().findViewById<View>(ViewIds.successLayout), false)
    }

}
