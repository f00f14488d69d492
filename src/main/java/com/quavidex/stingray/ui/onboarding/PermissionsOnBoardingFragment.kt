/*
 * Shows one onboarding stage as a list of items, each with a button that launches its permission
 * request, plus a primary action button. onViewCreated inflates a row for each item from
 * OnBoardingManager and records it in itemsViews, which then drives every granted check and
 * rebind. onResume rebinds all rows and the primary button, so grants made elsewhere appear on
 * return. Permission results rebind the matching row when everything was granted, or open the app
 * settings when a denial leaves no rationale to show. The primary button either asks the manager
 * for the GET_STARTED permissions or hands control back to PermissionsOnBoardingActivity.
 */
package com.quavidex.stingray.ui.onboarding

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.onboarding.OnBoardingAnalytics
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.OnBoardingManager
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class PermissionsOnBoardingFragment : BaseFragment() {

    @Inject
    lateinit var permissionsOnBoardingAnalytics: OnBoardingAnalytics

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Makes logPermissionsOnboarding run once per fragment instance, however often it resumes.
     */
    private var analyticsTracked = false

    /**
     * Read from the arguments in onCreate; newInstance is the only shown way to supply them.
     */
    lateinit var type: OnBoardingManager.Type
    private var settingsMode = false

    @Inject
    lateinit var permissionHandler: PermissionHelper

    @Inject
    lateinit var onBoardingManager: OnBoardingManager

    lateinit var scrollHelper: ScrollElevationListener

    /**
     * Maps each item to its row view; a HashMap gives no fixed order when rows are rebound.
     */
    private val itemsViews = HashMap<OnBoardingManager.OnboardingItem, View>()

    companion object {
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_SETTINGS = "EXTRA_SETTINGS"

        // Both values go into the arguments Bundle, so they are restored with the fragment after
        // recreation.
        fun newInstance(type: OnBoardingManager.Type, settingsMode: Boolean = false) =
                PermissionsOnBoardingFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(EXTRA_TYPE, type)
                        putBoolean(EXTRA_SETTINGS, settingsMode)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // requireArguments throws when there are no arguments, and the cast fails when EXTRA_TYPE
        // is missing.
        type = requireArguments().getSerializable(EXTRA_TYPE) as OnBoardingManager.Type
        settingsMode = requireArguments().getBoolean(EXTRA_SETTINGS, false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // An empty grantResults array also takes this branch, since none is true on an empty
        // collection.
        if (grantResults.none { it == PackageManager.PERMISSION_DENIED }) {
            // The result is tied to a row by the item's requestCode; code 6003, with no matching
            // row, only refreshes the button.
            val item = itemsViews.keys.firstOrNull { it.requestCode == requestCode }
            if (item != null) {
                bindItemView(item)
                updateButtons()
            } else if (requestCode == 6003) {
                updateButtons()
            }
        } else {
            // Counts the permissions the system would still explain, granted ones included.
            // Example: one denied permission that returns false for rationale, alone or beside a
            // granted one, leaves the count at zero and opens the app settings; if the denied one
            // still returns true, the count is one and nothing more happens.
            var denied = 0
            permissions.forEach { permission ->
                if (shouldShowRequestPermissionRationale(permission)) {
                    denied++
                }
            }
            if (denied == 0) {
                ViewUtils.openAppSettings(requireActivity())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Grants made in the app settings opened above, or anywhere else, show up here when the
        // fragment returns.
        itemsViews.keys.forEach(::bindItemView)
        updateButtons()
        onBoardingManager.trackUserProperties()
        if (!analyticsTracked) {
            permissionsOnBoardingAnalytics.logPermissionsOnboarding(type)
            analyticsTracked = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ResourceIds.titleText).text = remoteConfigManager.getString(type.titleRC)
        requireView().findViewById<TextView>(ResourceIds.bodyText).text = remoteConfigManager.getString(type.bodyRC)

        // The item is attached to the container; its view is the container's last child.
        onBoardingManager.getOnboardingItems(type).forEach {
            val itemView =
                    layoutInflater.inflate(R.layout.onboarding_item, requireView().findViewById<LinearLayout>(ResourceIds.itemsContainer))
            // Keying by item means an item listed twice keeps only its later row.
            itemsViews[it] = (itemView as ViewGroup).getChildAt(itemView.childCount - 1)
        }

        requireView().findViewById<Button>(ResourceIds.actionButton).setOnClickListener {
            onPrimaryButtonClick(it)
        }

        // The rows exist but are not yet bound here; onResume binds them.
        updateButtons()

        ViewUtils.setVisible(requireView().findViewById<ImageButton>(ResourceIds.backButton), settingsMode)
        requireView().findViewById<ImageButton>(ResourceIds.backButton).setOnClickListener {
            onBackButtonClick(it)
        }
        scrollHelper =
                ScrollElevationListener(
                        requireContext(), scrollView = requireView().findViewById<ScrollView>(ResourceIds.scrollView),
                        headerView = requireView().findViewById(ResourceIds.divider)
                )
    }

    private fun advance() {
        // GET_STARTED with an ungranted item asks the manager to request the stage's permissions
        // instead of advancing; every other case advances. When the host is not
        // PermissionsOnBoardingActivity, the safe cast yields null and the tap does nothing.
        if (type == OnBoardingManager.Type.GET_STARTED) {
            if (allItemsGranted()) {
                (requireActivity() as? PermissionsOnBoardingActivity)?.advanceOnboarding()
            } else {
                onBoardingManager.requestGetStartedPermissions(type, requireActivity(), this)
            }
        } else {
            (requireActivity() as? PermissionsOnBoardingActivity)?.advanceOnboarding()
        }
    }

    /**
     * Example: three rows with three granted give true; an empty map also gives true, as zero
     * equals zero.
     */
    private fun allItemsGranted(): Boolean =
            itemsViews.keys.count(onBoardingManager::isItemGranted) == itemsViews.size

    private fun requestItemPermission(item: OnBoardingManager.OnboardingItem) {
        onBoardingManager.launchItemPermission(item, requireActivity(), this, type)
    }

    private fun updateButtons() {
        val allGranted = allItemsGranted()
        // Example: in GET_STARTED with a single ungranted row the button is hidden; once that row
        // is granted it shows with the continue text. Settings mode always hides it.
        if (settingsMode || (itemsViews.size <= 1 && type == OnBoardingManager.Type.GET_STARTED && !allGranted)) {
            requireView().findViewById<Button>(ResourceIds.actionButton).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(ResourceIds.actionButton).visibility = View.VISIBLE
        }
        if (allGranted) {
            requireView().findViewById<Button>(ResourceIds.actionButton).setText(R.string.onboarding_button_continue)
            applyContinueStyle()
        } else {
            applyDefaultStyle()
            // Only GET_STARTED offers allow-all; RECOMMENDED falls back to continue even with
            // items ungranted.
            if (type == OnBoardingManager.Type.GET_STARTED) {
                requireView().findViewById<Button>(ResourceIds.actionButton).setText(R.string.onboarding_button_allow_all)
            } else {
                requireView().findViewById<Button>(ResourceIds.actionButton).setText(R.string.onboarding_button_continue)
            }
        }
    }

    private fun applyContinueStyle() {
        requireView().findViewById<Button>(ResourceIds.actionButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<Button>(ResourceIds.actionButton).background = ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_button_blue)
    }

    private fun applyDefaultStyle() {
        requireView().findViewById<Button>(ResourceIds.actionButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
        requireView().findViewById<Button>(ResourceIds.actionButton).background = ContextCompat.getDrawable(requireContext(), R.drawable.onboarding_button)
    }

    private fun bindItemView(item: OnBoardingManager.OnboardingItem) {
        // Throws if the item has no row; callers pass keys of itemsViews.
        val itemView = itemsViews[item]!!
        itemView.findViewById<TextView>(ResourceIds.titleText).text = remoteConfigManager.getString(item.titleRC)
        itemView.findViewById<TextView>(ResourceIds.bodyText).text = remoteConfigManager.getString(item.bodyRC)
        if (onBoardingManager.isItemGranted(item)) {
            // Granted rows get the resolved title, a disabled button and the enabled icon; a
            // listener set while ungranted stays attached, but the disabled button ignores taps.
            itemView.findViewById<Button>(ResourceIds.actionButton).text = remoteConfigManager.getString(item.resolvedButtonTitleRC)
            itemView.findViewById<Button>(ResourceIds.actionButton).isEnabled = false
            itemView.findViewById<ImageView>(ResourceIds.iconImage).setImageResource(R.drawable.ic_perms_enabled)
        } else {
            itemView.findViewById<Button>(ResourceIds.actionButton).text = remoteConfigManager.getString(item.buttonTitleRC)
            itemView.findViewById<Button>(ResourceIds.actionButton).isEnabled = true
            itemView.findViewById<Button>(ResourceIds.actionButton).setOnClickListener {
                onItemButtonClick(item, it)
            }
            // This when is used as a value, so it must cover every Type; a new Type needs a branch
            // here.
            val permImage = when (type) {
                OnBoardingManager.Type.GET_STARTED -> R.drawable.ic_perms_required
                OnBoardingManager.Type.RECOMMENDED, OnBoardingManager.Type.RECOMMENDED_SETTINGS -> R.drawable.ic_perms_recommended
            }
            itemView.findViewById<ImageView>(ResourceIds.iconImage).setImageResource(permImage)
        }
    }

    private fun onBackButtonClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onPrimaryButtonClick(view: View) {
        advance()
    }

    private fun onItemButtonClick(
            item: OnBoardingManager.OnboardingItem,
            view: View
    ) {
        // The row shows as granted only after the next rebind, on resume or on a matching
        // permission result.
        requestItemPermission(item)
    }
}
