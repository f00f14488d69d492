/*
 * Shows the details of one call-log entry and acts as the view for ContactDetailPresenter and
 * FeedbackPresenter. onCreate takes the entry from saved state or the arguments. onCreateView
 * binds views, builds the header and caller-status helpers, attaches both presenters and works out
 * the display type. onViewCreated then builds the toolbar helper from that type and hands the
 * entry to the presenter. The presenter calls back through the ContactDetailView methods to fill
 * sections, header, colours and block state; feedback dialogs report through the listener methods,
 * which forward to FeedbackPresenter.
 */
package com.quavidex.stingray.ui.contactdetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.quavidex.stingray.manager.FeedbackManager;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.LineType;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.ui.common.error.PermissionNeededDialog;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.ui.submitreport.ReportActivity;
import com.quavidex.stingray.ui.userfeedback.FeedbackDataType;
import com.quavidex.stingray.ui.userfeedback.FeedbackDialogListener;
import com.quavidex.stingray.ui.userfeedback.FeedbackLauncher;
import com.quavidex.stingray.ui.userfeedback.FeedbackPresenter;
import com.quavidex.stingray.ui.userfeedback.FeedbackSentListener;
import com.quavidex.stingray.ui.userfeedback.FeedbackTypeListener;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.PhonePermissions;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.ViewUtils;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.calllog.ReputationTypeResolver;

public class ContactDetailFragment extends BaseFragment implements ContactDetailView, FeedbackSentListener, FeedbackTypeListener, FeedbackDialogListener {

    @BindView(R.id.contact_detail_recycler_view)
    RecyclerView contactDetailRecyclerView;

    @BindView(R.id.detail_toolbar)
    Toolbar toolbar;

    @BindView(R.id.call_bt)
    FloatingActionButton callButton;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.contact_detail_header)
    ViewGroup headerView;

    @BindView(R.id.header_content_layout)
    LinearLayout linearLayout;

    @BindView(R.id.contact_title)
    TextView title;

    @BindView(R.id.caller_status_card_view)
    ViewGroup callerStatusView;

    @Inject
    RxEventBus settingsUtil;

    @Inject
    ContactDetailPresenter presenter;

    @Inject
    CallerProfileTracker contactDetailLogger;

    @Inject
    PermissionHelper permissionHelper;

    @Inject
    PremiumManager premiumManager;

    @Inject
    Picasso picasso;

    @Inject
    ContactDetailAdapter sectionAdapter;

    @Inject
    ReputationTypeResolver reputationTypeResolver;

    /**
     * Created in onCreateView; updateHeader and the collapse listener use it.
     */
    private ContactDetailHeaderView headerHelper;
    /**
     * Created only in onViewCreated, so setLoading, setReportVisible, setDisplayType and onResume
     * rely on that having run.
     */
    private ContactDetailMenuHelper toolbarHelper;



    @Inject
    FeedbackPresenter feedbackPresenter;

    @Inject
    FeedbackLauncher feedbackSubmitter;



    /**
     * Set in onCreate, replaceable by the presenter through setCallLogItem, and saved under
     * CALL_LOG_ITEM.
     */
    private CallLogItem callLogItem;
    /**
     * Computed by the presenter in onCreateView and changed through setDisplayType.
     */
    private DetailDisplayType displayType;


    private void navigateBack() {
        requireActivity().onBackPressed();
    }

    private void onPremiumDialogDismissed(DialogInterface dialog) {
        presenter.onStop();
    }

    /**
     * The argument key must match the one onCreate reads and onSaveInstanceState writes.
     */
    public static ContactDetailFragment newInstance(CallLogItem callLogItem) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("CALL_LOG_ITEM", callLogItem);
        fragment.setArguments(args);
        return fragment;
    }

    private ContactDetailCallerStatusView callerStatusHelper;

    @Inject
    FeedbackManager feedbackManager;
    /**
     * Set when setTitle opens the report screen and cleared in the next onResume, which then shows
     * the spam-report feedback prompt.
     */
    private Boolean spamReportPending = false;


    @Override
    public void setCallLogItem(CallLogItem item) {
        callLogItem = item;
    }

    private void setupCollapsingHeader() {
        // AppBarLayout offsets are zero when fully expanded and grow more negative as the bar
        // collapses. previousOffset gives the scroll direction, and headerVisible makes each
        // animation start only once for each crossing.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean headerVisible = true;
            int previousOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the bar's height scrolled away; for example, a height of 400 and an
                // offset of -60 give 0.15.
                float scrollDistance = (float) Math.abs(verticalOffset) / appBarLayout.getHeight();
                // Collapsing past 10 percent: with the example above and previousOffset 0, 0 > -60
                // holds, so the header animates out and the toolbar title fades in.
                if (headerVisible && scrollDistance > 0.1f && previousOffset > verticalOffset) {
                    headerVisible = false;
                    headerHelper.animateOut();
                    toolbarTitle.animate()
                        .withStartAction(new Runnable() {
                            @Override
                            public void run() {
                                toolbarTitle.setAlpha(0.0f);
                                // Alpha is zeroed before the title becomes visible, so it fades in
                                // instead of flashing at full opacity.
                                toolbarTitle.setVisibility(View.VISIBLE);
                            }
                        })
                        .alpha(1.0f)
                        .setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();

                } else if (!headerVisible && previousOffset < verticalOffset && scrollDistance < 0.1f) {
                    // Reached when expanding back under 10 percent, for example when the offset
                    // moves from -60 to -20 (0.05 at height 400); the title fades out but stays
                    // VISIBLE at zero alpha.
                    headerVisible = true;
                    headerHelper.animateIn();
                    toolbarTitle.animate()
                        .alpha(0.0F)
                        .setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                }
                // Updated on every call so the next comparison sees the latest direction.
                previousOffset = verticalOffset;
            }
        });
    }

    @Override
    public void onNotSpamConfirmed(String formattedNumber) {
        // A null or empty number throws IllegalArgumentException before any feedback is sent.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(formattedNumber));
        feedbackPresenter.sendReputationFeedback(formattedNumber);
    }

    @Override
    public void setLoading(final boolean isBlocked) {
        // The flag is used as the current block state: it refreshes the toolbar's block item and
        // rewires the block button so that a tap undoes that state.
        toolbarHelper.updateBlockMenuItem(isBlocked, toolbar, callLogItem);
        callerStatusHelper.blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures isBlocked, so a tap acts on the value from the latest
                // setLoading call.
                if (isBlocked) {
                    presenter.removeFromBlockList(callLogItem, displayType);
                    contactDetailLogger.logRemoveFromBlockList(callLogItem);
                } else {
                    feedbackManager.showFeedback(requireActivity(), FeedbackManager.Source.BLOCK);
                    presenter.addToBlockList(callLogItem, displayType);
                    contactDetailLogger.logAddToBlockList(callLogItem);
                }
            }
        });
    }

    @Override
    public void setCallButtonVisible(boolean visible) {
        callerStatusHelper.setVisible(visible);
    }

    @Override
    public void updateHeader(boolean isFree, DetailDisplayType displayType, CallLogItem item) {
        // The toolbar title copies the header's title text after binding, so both show the same
        // name.
        headerHelper.bind(isFree, displayType, item);
        toolbarTitle.setText(title.getText());
    }

    @Override
    public void updateHeaderImage(boolean isFree, DetailDisplayType displayType) {
        callerStatusHelper.applyStatusColor(isFree, displayType);
        callerStatusHelper.updateBlockButton(isFree);
    }

    @Override
    public void onWrongNameSubmitted(String formattedNumber, String firstName, String lastName, boolean isBusiness) {
        // Empty names are accepted; only null names or a null or empty number throw
        // IllegalArgumentException.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(formattedNumber));
        Preconditions.checkArgument(firstName != null);
        Preconditions.checkArgument(lastName != null);
        feedbackPresenter.sendIdentityFeedback(formattedNumber, firstName, lastName, isBusiness);
    }

    @Override
    public void setReportVisible(boolean visible) {
        toolbarHelper.updateStatusBar(visible);
        // The scrim colour for the collapsed toolbar follows the same flag as the status bar.
        collapsingToolbar.setContentScrimColor(toolbarHelper.getToolbarColor(visible));
    }

    @Override
    public void onFeedbackSent() {
        Snackbar.make(contactDetailRecyclerView, requireContext().getString(R.string.user_feedback_sent_successful), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFeedbackTypeChosen(FeedbackDataType feedbackDataType) {
        feedbackSubmitter.launch(feedbackDataType, callLogItem, this);
    }

    @Override
    public void hideHeader() {
        // Opens the premium-rate dialog for the entry's number and line type; dismissing it calls
        // presenter.onStop through onPremiumDialogDismissed.
        PremiumRateCallDialog dialog = PremiumRateCallDialog.newInstance(callLogItem.getPhone(), callLogItem.getIdentityData().getLineTypeItem());
        dialog.show(getFragmentManager(), getClass().getSimpleName());
        dialog.setOnDismissListener(this::onPremiumDialogDismissed);
    }

    @Override
    public void setBlocked(boolean isBlocked) {
        callButton.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any code here or in onCreateView uses the injected fields.
        getFragmentComponent().inject(this);

        Bundle arguments = getArguments();
        // Saved state takes precedence over the arguments, so an item set through setCallLogItem
        // survives recreation; with neither present the fragment throws.
        if (savedInstanceState != null && savedInstanceState.containsKey("CALL_LOG_ITEM")) {
            callLogItem = savedInstanceState.getParcelable("CALL_LOG_ITEM");
        } else if (arguments != null && arguments.containsKey("CALL_LOG_ITEM")) {
            callLogItem = arguments.getParcelable("CALL_LOG_ITEM");
        } else {
            throw new IllegalArgumentException("Missing CallLogItem.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_detail_view_fragment, container, false);
        // Binding must precede the helper constructors below, which take bound views.
        ButterKnife.bind(this, view);
        callerStatusHelper = new ContactDetailCallerStatusView(callerStatusView);
        headerHelper = new ContactDetailHeaderView(headerView, premiumManager.isPremium(), picasso);
        contactDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactDetailRecyclerView.setAdapter(sectionAdapter);

        presenter.attachView(this);
        // displayType must be known before updateHeader runs and before onViewCreated builds the
        // toolbar helper with it.
        displayType = presenter.getDisplayType(callLogItem);

        presenter.subscribeToRefreshEvents();
        feedbackPresenter.attachView(this);

        // The first render treats the entry as not free; later presenter callbacks may pass a
        // different flag.
        updateHeader(false, displayType, callLogItem);
        callerStatusHelper.applyStatusColor(false, displayType);

        toolbarTitle.setText(title.getText());

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A PREMIUM line type goes through the confirmation dialog instead of dialling,
                // while a null line type item dials directly; the tap is logged in both cases.
                if (callLogItem.getIdentityData().getLineTypeItem() != null && LineType.PREMIUM == callLogItem.getIdentityData().getLineTypeItem().getLineType()) {
                    hideHeader();
                } else {
                    ContactActions.call(getActivity(), callLogItem.getPhone());
                }
                contactDetailLogger.logMakeCallFab(callLogItem);
            }
        });

        callerStatusHelper.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.updateNote(callLogItem.getPhone());
                contactDetailLogger.logReportCaller(callLogItem);
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handleResult(this, requestCode, permissions, grantResults, new PermissionHelper.ResultCallback() {
            @Override
            public void onDenied(boolean shouldShowRational) {
                contactDetailLogger.logContactsPermissionPrompt(false);
                // The permission dialog is shown again only when the rationale flag is true; a
                // denial is logged either way.
                if (shouldShowRational) {
                    PermissionNeededDialog.newInstance(true, getString(R.string.contact_permission_prompt), PhonePermissions.CONTACTS_PERMISSIONS)
                        .show(requireActivity().getSupportFragmentManager(), getClass().getSimpleName());
                }
            }

            @Override
            public void onSuccess() {
                contactDetailLogger.logContactsPermissionPrompt(true);
                // Once the permission is granted, the contact save goes ahead through the toolbar
                // helper.
                toolbarHelper.saveContact();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStop();

        contactDetailLogger.logViewScreen(callLogItem);
        toolbarHelper.saveContactIfPending(getActivity());

        // The flag is cleared before the prompt, so the prompt shows once for each report launch.
        if (spamReportPending) {
            spamReportPending = Boolean.FALSE;
            feedbackManager.showFeedback(requireActivity(), FeedbackManager.Source.SPAM_REPORT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item is saved only once displayType is set, which happens in onCreateView; otherwise
        // recreation falls back to the arguments.
        if (callLogItem != null && displayType != null) {
            outState.putParcelable("CALL_LOG_ITEM", callLogItem);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here, not in onCreateView, because it needs the displayType computed there as well
        // as the bound toolbar.
        toolbarHelper = new ContactDetailMenuHelper(
            presenter,
            requireActivity(),
            callLogItem,
            displayType,
            contactDetailLogger,
            settingsUtil,
            feedbackManager);
        toolbarHelper.setupToolbar(toolbar);
        toolbarHelper.setNavigationListener(this::navigateBack);
        toolbarHelper.setFeedbackListener(this);
        setupCollapsingHeader();
        toolbarHelper.applyHeaderInset(toolbar, appbar, linearLayout);
        // Comes after toolbarHelper exists, so any view callback that needs it finds it set.
        presenter.bindCallLog(callLogItem, displayType);

        // The toolbar's menu view is found by type and its id is added only when it exists. The
        // listed views are then kept out of layout change transitions on the root view.
        ActionMenuView actionMenuView = ViewUtils.findChildOfType(toolbar, ActionMenuView.class);
        List<Integer> ignorableChangeStates = new ArrayList<>();
        if (actionMenuView != null) {
            ignorableChangeStates.add(actionMenuView.getId());
        }
        ignorableChangeStates.add(R.id.profile_image);
        ignorableChangeStates.add(R.id.contact_title);
        ignorableChangeStates.add(R.id.contact_subtitle);
        ignorableChangeStates.add(R.id.call_bt);
        ignorableChangeStates.add(R.id.contact_detail_recycler_view);
        ViewUtils.excludeFromLayoutTransitions(ignorableChangeStates, (ViewGroup) view);
    }

    @Override
    public void setSections(DetailSection[] sections) {
        // The adapter receives the whole section array together with the entry and type, and
        // notifyDataSetChanged redraws every row.
        sectionAdapter.setDetails(callLogItem, displayType, sections, getActivity());
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String formattedNumber) {
        // The flag is set before the report screen starts, so onResume can show the spam-report
        // prompt on return.
        spamReportPending = Boolean.TRUE;
        Intent intent = ReportActivity.newIntent(requireContext(), formattedNumber);
        // CLEAR_TOP brings back an existing ReportActivity in the task and clears the activities
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void setDisplayType(DetailDisplayType displayType) {
        // The new type is kept here for section binding and block actions, and forwarded so the
        // toolbar helper's copy stays in step.
        this.displayType = displayType;
        toolbarHelper.setDisplayType(displayType);
    }
}
