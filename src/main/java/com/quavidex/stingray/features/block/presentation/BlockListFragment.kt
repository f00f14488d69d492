/*
 * Shows the user's block list and lets them add entries through an expandable floating action
 * menu. Button taps and adapter clicks go to BlockListViewModel. The fragment observes the view
 * model's LiveData events and responds by filling the adapter, opening the manual-block dialog,
 * launching PelvoTecActivity, asking for the contacts permission or showing a snackbar. Results
 * from PelvoTecActivity and from the permission request return to the view model through two
 * activity-result launchers. Dependencies are injected in onCreate, and the view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.quavidex.stingray.features.block.presentation

import android.Manifest.permission.READ_CONTACTS
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.blocklist.BlockListAnalytics
import app.permission.contract.IntentResultContract
import app.permission.contract.RequestPermissionContract
import app.ui.binding.BlockListFragmentBinding
import app.viewmodel.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.features.block.presentation.adapter.BlockListAdapter
import com.quavidex.stingray.features.pelvoTec.presentation.PelvoTecActivity
import com.quavidex.stingray.features.utils.FlagState
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog
import com.quavidex.stingray.ui.common.fab.FloatingActionsMenu
import com.quavidex.stingray.ui.customblock.ManualBlockDialog
import com.quavidex.stingray.ui.premium.ScrollElevationListener
import com.quavidex.stingray.util.makeVisible
import com.quavidex.stingray.util.setupToolbar
import com.quavidex.stingray.util.showDialog
import com.webascender.callerid.R
import javax.inject.Inject

/**
 * useToolbar starts from the constructor value and is overwritten in onViewCreated by the
 * navigation argument when it can be read.
 */
class BlockListFragment(private var useToolbar: Boolean = false) :
        BaseFragment(), ManualBlockDialog.ManualBlockListener {

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view hierarchy while it
     * sits on the back stack.
     */
    private var binding: BlockListFragmentBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the provider runs only on first use, after onCreate has injected viewModelFactory;
     * touching it earlier would hit an uninitialized lateinit.
     */
    private val viewModel: BlockListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BlockListViewModel::class.java)
    }

    @Inject
    lateinit var blockListAdapter: BlockListAdapter

    @Inject
    lateinit var manualBlockDialog: ManualBlockDialog

    @Inject
    lateinit var blockingAnalytics: BlockListAnalytics

    @Inject
    lateinit var feedbackManager: FeedbackManager

    private val args by navArgs<BlockListFragmentArgs>()

    @Inject
    internal lateinit var featureFlagProvider: FlagState

    override val screenName: String
        get() = "block_list"

    /**
     * Throws if used outside the onCreateView to onDestroyView window, including from callbacks
     * that fire after the view is gone.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A grant refreshes the list, and a denial shows the
     * explanatory permission dialog.
     */
    private val contactsPermissionLauncher =
            registerForActivityResult(RequestPermissionContract()) { isGranted ->
                if (isGranted) {
                    viewModel.onRefreshRequested()
                } else {
                    showContactPermissionDialog()
                }
            }

    /**
     * A result without data is ignored. The block_from_source extra selects the path: call logs
     * need a CallLogItem parcelable, contacts need both a name and a phone list, and any other or
     * missing source does nothing.
     */
    private val pelvoTecLauncher = registerForActivityResult(IntentResultContract()) { activityResult ->
        activityResult.data?.let { intent ->
            val pelvoTecSource = intent.getStringExtra("block_from_source")
            // The source is matched by comparing the extra with each BlockSource constant's
            // toString, so the sending side must put exactly that string.
            if (pelvoTecSource == PelvoTecActivity.BlockSource.CALL_LOGS.toString()) {
                intent.getParcelableExtra<CallLogItem>(
                    "block_call_log_item")?.let {
                    viewModel.onCallLogSelectedToBlock(it)
                }
            } else if (pelvoTecSource == PelvoTecActivity.BlockSource.CONTACTS.toString()) {
                val name = intent.getStringExtra("block_contact_name_item")
                val phoneList =
                        intent.getStringArrayListExtra("block_contact_phone_list_item")
                // If either extra is missing, the contact is silently dropped rather than blocked
                // with partial data.
                if (name != null && phoneList != null) {
                    viewModel.onContactSelectedToBlock(name, phoneList)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before any view setup, because onViewCreated
        // reads the injected flag, adapter and factory.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BlockListFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag switches to a larger purple FAB. onMenuCollapsed checks the same flag so the
        // colour stays consistent.
        if (featureFlagProvider.defaultFlag) {
            // Size 2 and the large plus-icon dimension are applied only under the flag; otherwise
            // the menu keeps its layout defaults.
            requireBinding.blockFabMenu.setSize(2)
            requireBinding.blockFabMenu.setButtonColors(
                    R.color.purple, R.color.faint_grey, R.color.white
            )
            requireBinding.blockFabMenu.setAddButtonPlusSize(R.dimen.fab_plus_icon_large_size)
        }

        // Falls back to the constructor value when the arguments can't be read.
        this.useToolbar =  try {
            args.getBackButton()
        }catch (e:Exception){
            useToolbar
        }
        // With the toolbar option, the toolbar is looked up by ResourceIds.toolBar in this
        // fragment's own view and set up against the activity. Without it, only the title of the
        // binding's app-bar toolbar is set.
        if (useToolbar) {
            val parentToolbar: Toolbar = requireView().findViewById(ResourceIds.toolBar)
            parentToolbar.setupToolbar(
                    requireActivity(), getString(R.string.block_list)
            )
        } else {
            requireBinding.appBar.toolbar.setTitle(getString(R.string.block_list))
        }

        requireBinding.blockListRecyclerView.adapter = blockListAdapter
        // Remove clicks arrive as an observable; the subscription goes into the base fragment's
        // compositeDisposable instead of being held here.
        compositeDisposable.add(blockListAdapter.getOnClickObservable().subscribe { item ->
            viewModel.onRemoveItemClicked(item)
        })
        // The adapter's checked-change callback goes straight to the view model's
        // contacts-permission handler.
        blockListAdapter.setOnCheckedChangeListener(viewModel::onContactsPermissionResult)
        setupFab()
        observeViewModel()

        ScrollElevationListener(
                requireContext(),
            recyclerView = requireBinding.blockListRecyclerView,
            headerView = requireBinding.shadow
        )
    }

    private fun observeViewModel() {
        // Each observer uses viewLifecycleOwner so it stops with the view, and it ignores any
        // event whose take() returns null.
        viewModel.getContactsPermissionGranted().observe(viewLifecycleOwner, Observer { event ->
            event?.take()?.let { contactsPermissionGranted ->
                this.blockListAdapter.setContactsSettingEnabled(contactsPermissionGranted)
            }
        })
        viewModel.getBlockedContacts().observe(viewLifecycleOwner, Observer { event ->
            event?.take()?.let { contacts ->
                this.blockListAdapter.setItems(contacts)
                // The empty-state text shows only when the received list is empty.
                requireBinding.blockListTextView.visibility =
                        if (contacts.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        // The event's payload is unused; any list event simply collapses the FAB menu.
        viewModel.getListEvent().observe(viewLifecycleOwner, Observer { event ->
            event?.take()?.let {
                requireBinding.blockFabMenu.collapse()
            }
        })

        // The same injected dialog instance is reused, so its type must be set before each show
        // under MANUAL_DIALOG_TAG.
        viewModel.getManualDialogEvent().observe(viewLifecycleOwner, Observer {
            it?.take()?.let { dialogType ->
                manualBlockDialog.setDialogType(dialogType)
                showDialog(MANUAL_DIALOG_TAG, manualBlockDialog)
            }
        })

        // The chosen block source decides which PelvoTecActivity intent is built; its result comes
        // back through pelvoTecLauncher.
        viewModel.getBlockSourceEvent().observe(viewLifecycleOwner, Observer {
            it?.take()?.let { blockSource ->
                val intent = PelvoTecActivity.createIntent(requireContext(), blockSource)
                pelvoTecLauncher.launch(intent)
            }
        })

        viewModel.getPermissionRequestEvent().observe(viewLifecycleOwner, Observer {
            it?.take()?.let {
                requestContactsPermission()
            }
        })

        viewModel.getToastMessage().observe(viewLifecycleOwner, Observer { event ->
            event?.take()?.let { message ->
                Snackbar.make(requireBinding.blockListRecyclerView, message, Snackbar.LENGTH_LONG).show()
            }
        })
    }

    private fun setupFab() {
        requireBinding.blockFabMenu.contentDescription =
                getString(R.string.block_list_fab_cd)
        requireBinding.blockFabMenu.setOnFloatingActionsMenuUpdateListener(
                object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
                    override fun onMenuCollapsed() {
                        requireBinding.blockFabMenu.findViewById<View>(
                                R.id.fab_expand_menu_button
                        ).contentDescription = getString(R.string.block_list_fab_cd)

                        blockingAnalytics.logCloseFab()

                        // Collapse only sets the colours, while the expand path also calls
                        // updateButtonColors after setting them.
                        requireBinding.blockFabMenu.setButtonColors(
                                color = if (featureFlagProvider.defaultFlag) R.color.purple else R.color.blue,
                                    colorPressedResId = R.color.faint_grey,
                                    colorIconResId = R.color.white
                        )

                        // Clearing the backdrop and making it non-clickable lets taps reach the
                        // list again after the menu closes.
                        requireBinding.fabMenuContainer.setBackgroundColor(Color.TRANSPARENT)
                        requireBinding.fabMenuContainer.isClickable = false
                        // Expansion hides the empty-state text as INVISIBLE, so collapse restores
                        // it from the adapter's current count, for example VISIBLE when itemCount
                        // is 0.
                        requireBinding.blockListTextView.visibility =
                                if (this@BlockListFragment.blockListAdapter.itemCount == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                    }

                    override fun onMenuExpanded() {
                        requireBinding.blockFabMenu.findViewById<View>(
                                R.id.fab_expand_menu_button
                        ).contentDescription = getString(R.string.block_list_fab_close_cd)

                        // The enter-number button is made visible on every expansion; nothing here
                        // hides it again on collapse.
                        requireBinding.enterNumberButton.makeVisible()

                        blockingAnalytics.logAddToBlockListFab()

                        requireBinding.blockFabMenu.setButtonColors(
                                color = R.color.white,
                                colorPressedResId = R.color.faint_grey,
                                colorIconResId = R.color.dark_grey
                        )

                        // Applied right after setButtonColors so the white button and dark icon
                        // take effect while the menu is open.
                        requireBinding.blockFabMenu.updateButtonColors()

                        requireBinding.fabMenuContainer.setBackgroundColor(
                                ResourcesCompat.getColor(resources, R.color.fab_open_background, null)
                        )
                        requireBinding.fabMenuContainer.isClickable = true
                        // Tapping the dimmed backdrop behind the open menu closes the menu.
                        requireBinding.fabMenuContainer.setOnClickListener {
                            requireBinding.blockFabMenu.collapse()
                        }
                        // INVISIBLE rather than GONE keeps the text's space in the layout while
                        // the menu is open.
                        requireBinding.blockListTextView.visibility = View.INVISIBLE
                    }
                }
        )

        requireBinding.enterNumberButton.setOnClickListener {
            viewModel.onEnteredNumberClicked()
        }

        requireBinding.fabRecentButton.setOnClickListener {
            viewModel.onBlockFromRecentsClicked()
        }

        requireBinding.fabContactsButton.setOnClickListener {
            viewModel.onBlockFromContactsClicked()
        }

        requireBinding.fabNumberBeginsWithButton.setOnClickListener {
            viewModel.onBeginsWithClicked()
        }
    }

    private fun requestContactsPermission() {
        // When the platform says a rationale should be shown, the explanatory dialog appears
        // instead of the system prompt. A denial from the launcher also leads to that dialog.
        if (shouldShowRequestPermissionRationale(READ_CONTACTS)) {
            showContactPermissionDialog()
        } else {
            contactsPermissionLauncher.launch(READ_CONTACTS)
        }
    }

    private fun showContactPermissionDialog() {
        // Shown on the activity's fragment manager, tagged with this class's simple name, and asks
        // for READ_CONTACTS with the contact prompt text.
        PermissionNeededDialog.newInstance(
                true,
                getString(R.string.contact_permission_prompt),
                arrayOf(READ_CONTACTS)
        ).show(
                requireActivity().supportFragmentManager,
                BlockListFragment::class.java.simpleName
        )
    }

    override fun onManualBlock(
            phoneNumber: String,
            dialogType: ManualBlockDialog.ManualDialogType
    ) {
        // This is the ManualBlockListener callback from the manual-block dialog. It passes the
        // entered number and dialog type to the view model, then shows the feedback prompt with
        // the BLOCK source.
        viewModel.onManualDialogPositiveClicked(phoneNumber, dialogType)
        this.feedbackManager.showFeedback(requireActivity(), FeedbackManager.Source.BLOCK)
    }

    private companion object {
        const val MANUAL_DIALOG_TAG = "manual_block_dialog_tag"
    }
}
