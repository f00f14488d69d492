/*
 * Displays the block list for the current AccountManager user id and the controls for adding to
 * it, acting as the BlockListView that a block list presenter drives. onCreate injects
 * dependencies, onViewCreated attaches the presenter and wires the adapter, the on/off toggle and
 * the floating action menu, and onResume asks the presenter to load the list, which arrives
 * through showBlockList to refresh the adapter, the empty-state label, an analytics count and the
 * excluded view ids. Each menu button either opens ManualBlockDialog, answered through
 * onManualBlockRequested, or launches BlockFromActivity with request code 8003, whose result
 * onActivityResult turns into presenter block calls. Contacts access is checked first, and a
 * pending request resumes in onRequestPermissionsResult by its request code. Views are fetched
 * through a per-view-hierarchy cache that onDestroyView empties.
 */
package com.quavidex.stingray.ui.local.blocking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.model.BlockListItem;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ViewIds;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog;
import com.quavidex.stingray.ui.common.fab.FloatingActionButton;
import com.quavidex.stingray.ui.common.fab.FloatingActionsMenu;
import com.quavidex.stingray.ui.customblock.BasicBlockListPresenter;
import com.quavidex.stingray.ui.customblock.BlockFromActivity;
import com.quavidex.stingray.ui.customblock.BlockListAdapter;
import com.quavidex.stingray.ui.customblock.BlockListPresenter;
import com.quavidex.stingray.ui.customblock.BlockListView;
import com.quavidex.stingray.ui.customblock.ManualBlockDialog;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.premium.PremiumPromptController;
import com.quavidex.stingray.util.UiUtils;
import com.quavidex.stingray.util.Permissions;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BlockingFragment extends BaseFragment implements BlockListView, ManualBlockDialog.ManualBlockListener {
    /**
     * Apart from blockListPresenter and premiumPromptController, which onViewCreated assigns, none
     * of these public fields is written in this class; they are read only after onCreate has run
     * getComponent().inject(this).
     */
    public BasicBlockListPresenter basicBlockListPresenter;
    public PermissionHelper permissionHandler;
    public e.a<ManualBlockDialog> manualBlockDialog;
    public BlockListAdapter blockListAdapter;
    public AccountManager userAccountManager;
    public BlockListPresenter blockListPresenter;
    public BlockingAnalytics blockingAnalytics;
    public FeedbackManager feedbackManager;
    /**
     * Maps a boxed view id to the view found under getView(); findCachedView creates it lazily and
     * onDestroyView empties it so views from a destroyed hierarchy are never handed back.
     */
    private HashMap viewCache;
    public PremiumPromptController premiumPromptController;
    /**
     * Fixed in the constructor and returned unchanged by getScreenName.
     */
    private final String screenName;

    public BlockingFragment() {
        screenName = "block_list";
    }

    /**
     * Scroll behavior for the RelativeLayout holding the action menu: scrolling the content
     * forward hides the menu and scrolling back shows it. The (Context, AttributeSet) constructor
     * is the form CoordinatorLayout uses when a behavior is named in layout XML.
     */
    public static final class ScrollAwareFab extends CoordinatorLayout.Behavior<RelativeLayout> {
        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            // Positive dyConsumed means the scrolling child moved its content up, as when the list
            // is scrolled toward its end; dyConsumed 12 hides a visible menu, -12 shows a hidden
            // one, and 0 leaves it alone. Visibility 0 is View.VISIBLE.
            if (dyConsumed > 0) {
                FloatingActionsMenu floatingActionsMenu = (FloatingActionsMenu) child.findViewById(ViewIds.blockFabMenu);
                if (floatingActionsMenu.getVisibility() == 0) {
                    ((FloatingActionsMenu) child.findViewById(ViewIds.blockFabMenu)).hide();
                    return;
                }
            }
            if (dyConsumed < 0) {
                FloatingActionsMenu floatingActionsMenu2 = (FloatingActionsMenu) child.findViewById(ViewIds.blockFabMenu);
                if (floatingActionsMenu2.getVisibility() != 0) {
                    ((FloatingActionsMenu) child.findViewById(ViewIds.blockFabMenu)).show();
                }
            }
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child, View directTargetChild, View target, int axes, int type) {
            // Axis value 2 is the vertical scroll axis; accepting it is what makes
            // CoordinatorLayout deliver the onNestedScroll calls above.
            return axes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }

        public ScrollAwareFab(Context context, AttributeSet attrs) {
            super();
        }
    }

    public final AccountManager getUserAccountManager() {
        return userAccountManager;
    }

    /**
     * Blocks every number of a picked contact under that contact's name, all as full numbers
     * rather than prefixes.
     */
    private final void blockContacts(String name, List<String> numbers) {
        blockListPresenter.blockNumbers(userAccountManager.getUserId(), name, numbers, ManualBlockDialog.ManualBlockType.FULL_NUMBER);
    }

    // Collapses the expanded FAB menu when back is released.
    private final void setupBackKeyHandler(View view) {
        if (view != null) {
            // Key events reach the OnKeyListener only while the view holds focus, so focus in
            // touch mode is needed; this runs on each onResume, reclaiming focus after returning
            // to the screen.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Action 1 is ACTION_UP and key code 4 is KEYCODE_BACK, so only the release of
                    // back is examined, not the press.
                    if (event.getAction() == 1 && keyCode == 4) {
                        FloatingActionsMenu menu = (FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu);
                        if (menu.isExpanded()) {
                            ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
                            return true;
                        }
                    }
                    // Returning false whenever the menu is not expanded leaves the back press to
                    // the normal handling, such as leaving the screen.
                    return false;
                }
            });
        }
    }

    /**
     * Each of the four menu buttons logs its own analytics event, starts its block flow and then
     * collapses the menu; the contacts button instead defers both the flow and the collapse while
     * a contacts permission request with code 6005 is pending.
     */
    private final void setupFabListeners() {
        ((FloatingActionButton) findCachedView(ViewIds.enterNumberButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockingFragment.this.getBlockingAnalytics().logEvent("block_entered_number");
                BlockingFragment.this.showManualBlockDialog(ManualBlockDialog.ManualBlockType.FULL_NUMBER);
                ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
            }
        });
        ((FloatingActionButton) findCachedView(ViewIds.blockFromRecentsButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockingFragment.this.getBlockingAnalytics().logEvent("block_from_recents");
                BlockingFragment.this.startBlockFromActivity(BlockFromActivity.BlockFromSource.CALLLOG);
                ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
            }
        });
        ((FloatingActionButton) findCachedView(ViewIds.blockFromContactsButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockingFragment.this.getBlockingAnalytics().logEvent("block_from_contacts");
                PermissionHelper handler = BlockingFragment.this.getPermissionHandler();
                FragmentActivity activity = BlockingFragment.this.getActivity();
                Objects.requireNonNull(activity);
                // The flow starts here only when requestPermissionsIfNeeded returns false;
                // otherwise onRequestPermissionsResult picks it up from request code 6005 once the
                // permission is granted.
                if (!handler.requestPermissionsIfNeeded(activity, BlockingFragment.this, Permissions.CONTACTS, 6005)) {
                    BlockingFragment.this.startBlockFromActivity(BlockFromActivity.BlockFromSource.CONTACTS);
                    ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
                }
            }
        });
        ((FloatingActionButton) findCachedView(ViewIds.beginsWithButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockingFragment.this.getBlockingAnalytics().logEvent("block_begins_with");
                BlockingFragment.this.showManualBlockDialog(ManualBlockDialog.ManualBlockType.BEGINS_WITH);
                ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
            }
        });
    }

    /**
     * Applies three colors to the main add button; callers pass color resource ids, switching
     * between a blue button when collapsed and a white one when expanded.
     */
    private final void setFabMenuColors(FloatingActionsMenu floatingActionsMenu, int normalColor, int pressedColor, int plusColor) {
        floatingActionsMenu.setAddButtonColorNormal(normalColor);
        floatingActionsMenu.setAddButtonColorPressed(pressedColor);
        floatingActionsMenu.setAddButtonPlusColor(plusColor);
    }

    private final void reportBlockListCount() {
        Map<String, String> hashMap = new HashMap<>();
        // The count is taken after setItems in showBlockList, so it reflects the list just
        // received; five items give the value "5".
        hashMap.put("block_list_count", String.valueOf(blockListAdapter.getItemCount()));
        blockingAnalytics.logBlockListCount(hashMap);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showAddedToBlockList(String number) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.blockListRecyclerView);
        Context context = getContext();
        Objects.requireNonNull(context);
        // Needs an attached fragment: getContext() must be non-null or requireNonNull throws, and
        // the message is anchored to the list view.
        Snackbar.make(recyclerView, context.getString(R.string.added_to_blacklist, number), 0).show();
    }

    @Override
    public void showBlockList(List<BlockListItem> list) {
        // Order matters: the adapter gets the items first so the count report and empty-state
        // check see the new size, and updateEmptyState runs before updateExcludedViews because the
        // latter reads the label's visibility.
        blockListAdapter.setItems(list);
        reportBlockListCount();
        updateEmptyState();
        updateExcludedViews();
    }

    /**
     * Returns the cached view when present, otherwise searches the current root view and caches
     * the result. Before the view exists (getView() null) it returns null without caching, and a
     * failed search is stored as null, which the null check treats as absent, so that id is
     * searched again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    public final BlockListAdapter getBlockListAdapter() {
        return blockListAdapter;
    }

    public final BlockListPresenter getBlockListPresenter() {
        return blockListPresenter;
    }

    public final BlockingAnalytics getBlockingAnalytics() {
        return blockingAnalytics;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public final PermissionHelper getPermissionHandler() {
        return permissionHandler;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.blockListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        f.c.b0.c.a disposables = getDisposables();
        // Each clicked item is passed with the current user id to the presenter; the subscription
        // is registered with the container returned by getDisposables().
        disposables.b(blockListAdapter.getItemClicks().subscribe(item ->
                getBlockListPresenter().handleItemClick(getUserAccountManager().getUserId(), item)));
        // Runs here as well as in showBlockList so the ids are set before the first list arrives.
        updateExcludedViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean z = false;
        // Only result code 9001 is acted on; any other result, such as a cancelled activity, is
        // ignored for every request code.
        if (resultCode == 9001) {
            z = true;
        }
        if (z && requestCode == 8001) {
            // Request code 8001 only reloads the list for the current user.
            blockListPresenter.loadBlockList(userAccountManager.getUserId());
        } else if (z && requestCode == 8003) {
            // Code 8003 comes from startBlockFromActivity; the returned source string selects
            // which extras are read, and a null intent throws here.
            Objects.requireNonNull(intent);
            String stringExtra = intent.getStringExtra("block_from_source");
            if (Objects.equals(stringExtra, BlockFromActivity.BlockFromSource.CALLLOG.toString())) {
                CallLogItem callLogItem = (CallLogItem) intent.getParcelableExtra("block_call_log_item");
                blockListPresenter.blockCallLogItem(userAccountManager.getUserId(), callLogItem);
            } else if (Objects.equals(stringExtra, BlockFromActivity.BlockFromSource.CONTACTS.toString())) {
                // Both the contact name and the number list must be present; either one missing
                // throws NullPointerException before anything is blocked.
                String contactName = intent.getStringExtra("block_contact_name_item");
                Objects.requireNonNull(contactName);
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("block_contact_phone_list_item");
                Objects.requireNonNull(stringArrayListExtra);
                blockContacts(contactName, stringArrayListExtra);
            } else {
                // Reached for any other source value, including a missing extra, which
                // Objects.equals compares as null; nothing is blocked in that case.
                o.a.a.f(new IllegalStateException("Invalid block source"), "Block Source: %s", stringExtra);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before any view callback reads the injected fields; onViewCreated needs
        // basicBlockListPresenter to be set by this point.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated view is not attached here (attachToRoot false); the fragment manager adds
        // it to the container.
        return layoutInflater.inflate(R.layout.block_list_fragment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super keeps the cache from returning views of the destroyed hierarchy
        // when the view is created again.
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both contacts requests, 6005 from the menu and 6008 from the toggle, end here; the
        // helper decides between onDenied and onSuccess.
        permissionHandler.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionHelper.Callback() {
            @Override
            public void onDenied(boolean showPrompt) {
                BlockingFragment.this.getBlockingAnalytics().logContactsPermissionResult(false);
                // showPrompt decides whether the explanatory dialog appears; the denial has
                // already been logged either way, and neither the menu flow nor the toggle is
                // started.
                if (showPrompt) {
                    DialogFragment dialog = PermissionNeededDialog.newInstance(true,
                            BlockingFragment.this.getString(R.string.contact_permission_prompt),
                            Permissions.CONTACTS);
                    FragmentActivity activity = BlockingFragment.this.getActivity();
                    Objects.requireNonNull(activity);
                    dialog.show(activity.getSupportFragmentManager(), getClass().getSimpleName());
                }
            }

            @Override
            public void onSuccess() {
                // Runs for either request code before branching, so the presenter hears of the
                // grant even when the code matches neither branch.
                BlockingFragment.this.getBlockListPresenter().onPermissionGranted();
                BlockingFragment.this.getBlockingAnalytics().logContactsPermissionResult(true);
                // 6005 resumes the block-from-contacts flow the menu button began; 6008 completes
                // turning the toggle on, setting presenter state and the switch together.
                if (requestCode == 6005) {
                    BlockingFragment.this.startBlockFromActivity(BlockFromActivity.BlockFromSource.CONTACTS);
                    ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
                } else if (requestCode == 6008) {
                    BlockingFragment.this.getBlockListPresenter().setToggleEnabled(true);
                    BlockingFragment.this.getBlockListAdapter().setToggleChecked(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from other screens; the
        // result comes back through showBlockList.
        blockListPresenter.loadBlockList(userAccountManager.getUserId());
        setupBackKeyHandler(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BasicBlockListPresenter presenter = this.basicBlockListPresenter;
        // blockListPresenter is assigned only here, so onResume, onActivityResult and the other
        // presenter calls need this to have run first.
        this.blockListPresenter = presenter;
        presenter.attachView(this);
        View appBar = findCachedView(ViewIds.appBar);
        Toolbar toolbar = (Toolbar) appBar.findViewById(ViewIds.toolBar);
        toolbar.setTitle(getString(R.string.call_blocking));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.blockListRecyclerView);
        recyclerView.setAdapter(blockListAdapter);
        // Turning the toggle on first needs the contacts permission.
        blockListAdapter.setOnToggleChangedListener(enabled -> {
            // Returns true only when the toggle is switched on at once; a pending permission
            // request and switching off both return false, and the permission path is finished
            // under request code 6008.
            if (enabled) {
                PermissionHelper handler = getPermissionHandler();
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                if (!handler.requestPermissionsIfNeeded(activity, this, Permissions.CONTACTS, 6008)) {
                    getBlockListPresenter().setToggleEnabled(true);
                    getBlockListAdapter().setToggleChecked(true);
                    return true;
                }
            } else {
                getBlockListPresenter().setToggleEnabled(false);
                getBlockListAdapter().setToggleChecked(false);
            }
            return false;
        });
        // The initial switch state comes from the presenter rather than from the adapter's
        // default.
        blockListAdapter.setToggleChecked(basicBlockListPresenter.isToggleEnabled());
        FloatingActionsMenu floatingActionsMenu = (FloatingActionsMenu) findCachedView(ViewIds.blockFabMenu);
        Context context = getContext();
        Objects.requireNonNull(context);
        floatingActionsMenu.setContentDescription(context.getString(R.string.block_list_fab_cd));
        ((FloatingActionsMenu) findCachedView(ViewIds.blockFabMenu)).setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuCollapsed() {
                // Collapsing restores the open-menu description, the blue button colors, a
                // transparent non-clickable backdrop so taps reach the list again, and the
                // empty-state label based on the current item count.
                View expandButton = ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu))
                        .findViewById(R.id.fab_expand_menu_button);
                Context menuContext = BlockingFragment.this.getContext();
                Objects.requireNonNull(menuContext);
                expandButton.setContentDescription(menuContext.getString(R.string.block_list_fab_cd));
                BlockingFragment.this.getBlockingAnalytics().logFabMenuCollapsed();
                FloatingActionsMenu menu = (FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu);
                BlockingFragment.this.setFabMenuColors(menu, R.color.blue, R.color.faint_grey, R.color.white);
                ((RelativeLayout) BlockingFragment.this.findCachedView(ViewIds.fabMenuContainer)).setBackgroundColor(0);
                RelativeLayout layout = (RelativeLayout) BlockingFragment.this.findCachedView(ViewIds.fabMenuContainer);
                layout.setClickable(false);
                BlockingFragment.this.updateEmptyState();
            }

            @Override
            public void onMenuExpanded() {
                // Expanding switches the description to the close wording, moves focus to the
                // enter-number button, dims the screen behind the menu and makes the backdrop
                // clickable so a tap outside the buttons collapses the menu.
                View expandButton = ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu))
                        .findViewById(R.id.fab_expand_menu_button);
                Context menuContext = BlockingFragment.this.getContext();
                Objects.requireNonNull(menuContext);
                expandButton.setContentDescription(menuContext.getString(R.string.block_list_fab_close_cd));
                FloatingActionButton button = (FloatingActionButton) BlockingFragment.this.findCachedView(ViewIds.enterNumberButton);
                UiUtils.focusView(button);
                BlockingFragment.this.getBlockingAnalytics().logFabMenuExpanded();
                FloatingActionsMenu menu = (FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu);
                BlockingFragment.this.setFabMenuColors(menu, R.color.white, R.color.faint_grey, R.color.dark_grey);
                ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).updateButtons();
                ((RelativeLayout) BlockingFragment.this.findCachedView(ViewIds.fabMenuContainer))
                        .setBackgroundColor(ResourcesCompat.getColor(BlockingFragment.this.getResources(),
                                R.color.fab_open_background, null));
                RelativeLayout layout = (RelativeLayout) BlockingFragment.this.findCachedView(ViewIds.fabMenuContainer);
                layout.setClickable(true);
                ((RelativeLayout) BlockingFragment.this.findCachedView(ViewIds.fabMenuContainer)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((FloatingActionsMenu) BlockingFragment.this.findCachedView(ViewIds.blockFabMenu)).collapse();
                    }
                });
                TextView textView = (TextView) BlockingFragment.this.findCachedView(ViewIds.blockListTextView);
                // Visibility 4 is INVISIBLE; the empty-state label is hidden behind the open menu
                // and onMenuCollapsed brings it back through updateEmptyState.
                textView.setVisibility(4);
            }
        });
        setupFabListeners();
        Context promptContext = getContext();
        Objects.requireNonNull(promptContext);
        this.premiumPromptController = new PremiumPromptController(promptContext, (RecyclerView) findCachedView(ViewIds.blockListRecyclerView), null, findCachedView(ViewIds.premiumPromptView), null, 20, null);
    }

    private final void startBlockFromActivity(BlockFromActivity.BlockFromSource blockFromSource) {
        Context context = getContext();
        Objects.requireNonNull(context);
        // The result returns to onActivityResult under request code 8003 and is acted on only with
        // result code 9001.
        startActivityForResult(BlockFromActivity.createIntent(context, blockFromSource), 8003);
    }

    private final void showManualBlockDialog(ManualBlockDialog.ManualBlockType manualBlockType) {
        ManualBlockDialog dialog = manualBlockDialog.get();
        // The dialog is given the block type before it is shown, so FULL_NUMBER and BEGINS_WITH
        // requests share one dialog class; its answer reaches onManualBlockRequested here.
        dialog.setBlockType(manualBlockType);
        UiUtils.showDialog(this, "manual_block_dialog_tag", dialog);
    }

    private final void updateEmptyState() {
        TextView textView = (TextView) findCachedView(ViewIds.blockListTextView);
        // 8 is GONE and 0 is VISIBLE: with 3 items the label is removed from the layout, with 0
        // items it shows.
        textView.setVisibility(blockListAdapter.getItemCount() > 0 ? 8 : 0);
    }

    // Collects the ids of the views currently shown on this screen and hands them to UiUtils.
    private final void updateExcludedViews() {
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        View contentView = activity.findViewById(android.R.id.content);
        // Nothing happens unless the activity's content root exists and is a ViewGroup.
        if (contentView != null && (contentView instanceof ViewGroup)) {
            ArrayList<Integer> ids = new ArrayList<>();
            Activity hostActivity = getActivity();
            Objects.requireNonNull(hostActivity);
            View toolbarView = hostActivity.findViewById(R.id.detail_toolbar);
            // The detail toolbar's action menu is added only when both the toolbar and an
            // ActionMenuView inside it exist.
            if (toolbarView != null) {
                ActionMenuView actionMenuView = UiUtils.findChildOfType(toolbarView, ActionMenuView.class);
                if (actionMenuView != null) {
                    ids.add(Integer.valueOf(actionMenuView.getId()));
                }
            }
            ids.add(Integer.valueOf(R.id.blockListRecyclerView));
            TextView textView = (TextView) findCachedView(ViewIds.blockListTextView);
            // The empty-state label is added only while visible, which is why showBlockList calls
            // this after updateEmptyState.
            if (textView.getVisibility() == 0) {
                ids.add(Integer.valueOf(R.id.blockListTextView));
            }
            ids.add(Integer.valueOf(R.id.fab_expand_menu_button));
            UiUtils.excludeViews(ids, (ViewGroup) contentView);
        }
    }

    @Override
    public void onManualBlockRequested(String number, ManualBlockDialog.ManualBlockType manualBlockType) {
        String userId = userAccountManager.getUserId();
        // A null number throws here before the presenter is called; the single number is blocked
        // with no name and the dialog's block type, then the feedback prompt is shown for the
        // block source.
        Objects.requireNonNull(number);
        blockListPresenter.blockNumbers(userId, null, Collections.singletonList(number), manualBlockType);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        feedbackManager.showFeedback(activity, FeedbackManager.Source.BLOCK);
    }
}
