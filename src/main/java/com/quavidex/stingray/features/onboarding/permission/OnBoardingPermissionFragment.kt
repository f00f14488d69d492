/*
 * Shows an onboarding screen that lists permission items and one continue button, and turns the
 * view model's LiveData into changes to the view. The view model is built lazily with the injected
 * factory and observes this fragment's lifecycle, so its onResume checks the grants again each
 * time the screen comes back. The view observes the view model's streams through
 * viewLifecycleOwner. Clicks go to the view model, which answers with one-shot events; this
 * fragment turns those events into a permission request, a navigation or finishing onboarding on
 * the host activity. Each item view is matched to its item by a hashCode tag set when the view is
 * added.
 */
package com.quavidex.stingray.features.onboarding.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.ui.binding.OnboardingPermissionBinding
import com.quavidex.stingray.features.utils.OneTimeValue
import com.quavidex.stingray.features.utils.navigateFrom
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.onboarding.PermissionHelper
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import androidx.core.content.ContextCompat
import host.CallerIdHost
import javax.inject.Inject
import app.ui.PermissionItem
import app.ui.PermissionItemView
import app.viewmodel.ViewModelFactory

class OnBoardingPermissionFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionHandler: PermissionHelper

    /**
     * Built on first access, which happens in onCreate after injection. Touching it earlier reads
     * the lateinit viewModelFactory before it is set and throws.
     */
    private val viewModel: OnBoardingPermissionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OnBoardingPermissionViewModel::class.java)
    }

    private val navArgs: OnBoardingPermissionFragmentArgs by navArgs()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. The launcher is handed to PermissionHelper rather than
     * launched here.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)

    private var _binding: OnboardingPermissionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because adding the observer reads the lazy
        // viewModel and, through it, viewModelFactory.
        fragmentComponent.inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver in onCreate, so the view model stops getting this fragment's
        // resume callbacks once the fragment is destroyed.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the fragment resumes, because the view model's onResume reads the type
        // set here. It also fills the title, body and items that the observers below then receive.
        viewModel.setOnBoardingType(navArgs.onBoardingType)

        binding.continueButton.setOnClickListener(::onContinueClicked)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.getTitle().observe(viewLifecycleOwner, ::bindTitle)
        viewModel.getBody().observe(viewLifecycleOwner, ::bindBody)
        viewModel.getAllPermissionsGranted().observe(viewLifecycleOwner, ::showContinueButton)
        viewModel.getAllowAll().observe(viewLifecycleOwner, ::showAllowAllButton)
        viewModel.getPermissionsRequestEvent().observe(viewLifecycleOwner, ::onPermissionsRequested)
        viewModel.getNavigateEvent().observe(viewLifecycleOwner, ::onNavigate)
        viewModel.getItems().observe(viewLifecycleOwner, ::addPermissionItems)
        viewModel.getItemState().observe(viewLifecycleOwner, ::updatePermissionItemState)
        viewModel.getFinishEvent().observe(viewLifecycleOwner, ::onFinish)
    }

    private fun bindTitle(title: String) {
        binding.heading.text = title
    }

    private fun addPermissionItems(list: List<PermissionItem>) {
        list.forEach {
            val permissionItemView = PermissionItemView(requireActivity())
            permissionItemView.setData(it)
            // The tag is the item's hashCode. The view model posts that same Int to itemState when
            // the item counts as granted, and updatePermissionItemState finds the view by it.
            permissionItemView.tag = it.hashCode()
            permissionItemView.setButtonClickListener { view -> onPermissionItemClicked(it, view) }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // getDimension returns pixels as a Float, and toInt truncates it, so 24.75 becomes 24.
            params.topMargin =
                resources.getDimension(R.dimen.padding_xlarge).toInt()
            binding.permissionsLayout.addView(permissionItemView, params)
        }
    }

    private fun onPermissionItemClicked(permissionItem: PermissionItem, view: View) {
        viewModel.onItemClicked(permissionItem)
    }

    private fun updatePermissionItemState(state: Int) {
        // findViewWithTag compares with equals, so the boxed Int from itemState matches the boxed
        // hashCode tag. The matching item's button is hidden, and nothing here shows it again.
        binding.permissionsLayout.findViewWithTag<PermissionItemView>(state)
            .setButtonVisible(false)
    }

    private fun onFinish(event: OneTimeValue<Unit>) {
        // Acts only when take() returns a value. The cast throws ClassCastException if the host
        // activity is not a CallerIdHost.
        event.take()?.also {
            (requireActivity() as CallerIdHost).finishOnboarding()
        }
    }

    private fun bindBody(body: String) {
        binding.description.text = body
    }

    /**
     * Used when every permission is granted: the enabled background, white text and the continue
     * label.
     */
    private fun showContinueButton(event: Unit) {
        setContinueButton(
            R.drawable.rounded_button_enabled,
            R.style.RobotoMedium_16_White,
            R.string.phone_continue
        )
    }

    /**
     * Used when a permission is missing: the disabled background and purple text. The button stays
     * clickable, and its click asks for all permissions.
     */
    private fun showAllowAllButton(event: Unit) {
        setContinueButton(
            R.drawable.rounded_button_disabled,
            R.style.RobotoMedium_16_Purple,
            R.string.onboarding_button_allow_all
        )
    }

    private fun setContinueButton(
        @DrawableRes drawableRes: Int,
        @StyleRes textAppearance: Int,
        @StringRes title: Int,
        elevationDp: Float = 0f
    ) {
        // Both states share one button and one click handler; only the look and the label change,
        // and the button is made visible in either case.
        binding.continueButton.apply {
            visibility = View.VISIBLE
            background = ContextCompat.getDrawable(requireActivity(), drawableRes)
            setTextAppearance(textAppearance)
            text = getString(title)
            elevation = elevationDp
        }
    }

    private fun onPermissionsRequested(event: OneTimeValue<Array<String>>?) {
        event?.take()?.also { permissions ->
            permissions.forEach {
                // If any permission needs a rationale, the return leaves the whole function from
                // inside forEach. The rationale is then shown once, and no request is launched for
                // any permission in the array.
                if (shouldShowRequestPermissionRationale(it)) {
                    ViewUtils.showPermissionRationale(requireActivity())
                    return
                }
            }

            // Reached only when no permission in the array needs a rationale.
            permissionHandler.launchPermissionRequest(
                requireActivity(),
                permissions,
                permissionLauncher
            )
        }
    }

    private fun onNavigate(event: OneTimeValue<NavDirections>?) {
        event?.take()?.also {
            navigateFrom(it)
        }
    }

    private fun onContinueClicked(view: View) {
        viewModel.onContinueClicked()
    }

    /**
     * The results are not read here; the view model works out the button and item states again in
     * its onResume when the screen comes back.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // no-op
    }
}
