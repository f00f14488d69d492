/*
 * Form where the user adds a comment to a report for one phone number and category, both passed in
 * the fragment arguments. On submit, the button is disabled, a SpamReportItem is built and handed
 * to the presenter, and an analytics event is logged. The presenter then calls close(), which
 * finishes the activity, or onSubmitFailed(), which enables the button again. The toolbar's back
 * arrow asks before throwing away a comment that is not empty.
 */
package com.quavidex.stingray.ui.submitreport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.SpamReportCategory;
import com.quavidex.stingray.model.SpamReportItem;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.ViewUtils;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import java.util.Locale;

public class SubmitReportFragment extends BaseFragment implements SpamReportPresenter.ReportCloseListener {

    /**
     * Both fields are filled by injectSubmitReportFragment in onCreate.
     */
    SpamReportPresenter presenter;
    AnalyticsTracker analyticsManager;

    @BindView(R.id.submit_report_toolbar) Toolbar toolbar;
    @BindView(R.id.comments) EditText comments;
    @BindView(R.id.btn_submit) Button submitReport;
    @BindView(R.id.report_category_name) TextView categoryNameTv;

    /**
     * These three fields are copied from the arguments in onCreate; they stay null or 0 if the
     * category argument is missing.
     */
    private String categoryName;
    private int categoryId;
    private String phoneNumber;

    /**
     * The two argument keys must match the ones onCreate reads. Putting the values in arguments
     * lets them survive when the fragment is re-created.
     */
    public static SubmitReportFragment newInstance(String phoneNumber, SpamReportCategory category) {
        Preconditions.checkArgument(phoneNumber != null);
        Preconditions.checkArgument(category != null);

        Bundle arguments = new Bundle();
        arguments.putString("SUBMIT_REPORT_FRAGMENT_PHONE", phoneNumber);
        arguments.putParcelable("SUBMIT_REPORT_FRAGMENT_CATEGORY_CAT", category);

        SubmitReportFragment fragment = new SubmitReportFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Reads the comment text when the button is pressed and stamps the report with the current
     * time in milliseconds.
     */
    private SpamReportItem buildReportItem() {
        Locale locale = JsonUtils.getLocale();
        String comment = comments.getText().toString();
        // The report goes out under the number (source), with the comment and the language tag.
        return SpamReportItem.create(phoneNumber, categoryId, comment, System.currentTimeMillis(), locale.toLanguageTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, which needs presenter and analyticsManager.
        getFragmentComponent().injectSubmitReportFragment(this);
        Bundle args = getArguments();
        // The phone number is read only when the category key is present. With no arguments,
        // phoneNumber stays null and categoryId stays 0.
        if (args != null) {
            if (args.containsKey("SUBMIT_REPORT_FRAGMENT_CATEGORY_CAT")) {
                SpamReportCategory c = args.getParcelable("SUBMIT_REPORT_FRAGMENT_CATEGORY_CAT");

                this.categoryName = c.getName();
                this.categoryId = c.getId();
                this.phoneNumber = args.getString("SUBMIT_REPORT_FRAGMENT_PHONE");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_submit_report, container, false);
        ButterKnife.bind(this, rootView);

        // Registers this fragment so the presenter can call close or onSubmitFailed when the
        // submit ends.
        presenter.setCloseListener(this);

        setupToolbar();

        submitReport.setOnClickListener(v -> {
            // Disabling the button stops a second submit while one is running; only onSubmitFailed
            // turns it back on.
            submitReport.setEnabled(false);
            SpamReportItem item = buildReportItem();
            presenter.submitReport(getContext(), item);
            analyticsManager.logEventWithParameters("report_caller", new Parameters.Builder()
                    .setAction("report_caller")
                    .setValue("report_submitted")
                    .build());
        });

        // A null name leaves whatever text the layout sets for the category name.
        if (categoryName != null) {
            categoryNameTv.setText(categoryName);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the comment box focus and opens the keyboard, so the user can type right away.
        comments.requestFocus();
        ViewUtils.showKeyboard(getActivity(), comments);
    }

    private void setupToolbar() {
        ViewUtils.setupToolbar(toolbar, requireActivity(), getString(R.string.your_report), false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty comment has nothing to lose, so the screen goes back without asking.
                if (comments.getText().length() == 0) {
                    requireActivity().onBackPressed();
                    return;
                }
                // The dialog can be cancelled. Discard goes back, and Cancel only closes the
                // dialog and keeps the comment.
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder
                        .setCancelable(true)
                        .setMessage(R.string.report_discard_your_report)
                        .setPositiveButton(R.string.report_discard, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requireActivity().onBackPressed();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.logEventWithParameters("view_screen", new Parameters.Builder()
                .setScreen("report_caller")
                .setValue("add_comment")
                .build());
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void onSubmitFailed() {
        submitReport.setEnabled(true);
    }
}
