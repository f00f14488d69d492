/*
 * Shows the list of spam categories for the device's country code. onViewCreated subscribes to row
 * clicks and asks the presenter to load categories, and the presenter calls showCategories on the
 * main thread with the result. A tap calls showSubmitFragment on the host ReportActivity and logs
 * an analytics event. Subscriptions made in onViewCreated are cleared in onDestroyView.
 */
package com.quavidex.stingray.ui.submitreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.SpamReportCategory;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.ViewUtils;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import app.recyclerview.SectionDecoration;

import java.util.List;

public class SpamCategoryFragment extends BaseFragment implements SpamReportPresenter.CategoriesView {

    /**
     * Created once per fragment instance, so the same adapter is reused when the view is torn down
     * and built again.
     */
    private final SpamCategoryAdapter categoryAdapter = new SpamCategoryAdapter();
    AnalyticsTracker analyticsManager;
    SpamReportPresenter presenter;
    @BindView(R.id.spam_category_list) RecyclerView categoryRecyclerView;
    @BindView(R.id.toolBar) Toolbar toolbar;
    @BindView(R.id.spam_category_empty) TextView emptyMessage;

    public SpamCategoryFragment() {
        // Required empty public constructor
    }

    public static SpamCategoryFragment newInstance() {
        return new SpamCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because that method uses presenter right away.
        getFragmentComponent().injectSpamCategoryFragment(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spam_category, container, false);

        ButterKnife.bind(this, rootView);
        // Registers this fragment as the view whose showCategories the presenter calls when
        // categories arrive.
        presenter.setView(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the click subscription made in onViewCreated, so a rebuilt view does not deliver
        // each click twice.
        getCompositeDisposable().clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.logEventWithParameters("view_screen", new Parameters.Builder()
                .setScreen("report_caller")
                .setValue("select_category")
                .build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryRecyclerView.addItemDecoration(new SectionDecoration(
                requireContext(),
                (int) requireContext().getResources().getDimension(R.dimen.default_item_start_padding)));
        // Each click runs onCategorySelected; the subscription is kept in getCompositeDisposable()
        // so onDestroyView can clear it.
        getCompositeDisposable().add(categoryAdapter.observeCategoryClicks()
                .subscribe(
                        (SpamReportCategory category) -> onCategorySelected(category)));
        // Loading happens in the background; the result comes back later through showCategories.
        presenter.loadCategories(JsonUtils.getCountryCode());
        ViewUtils.setupToolbar(toolbar, requireActivity(), getString(R.string.report_call_type), false);
    }

    @Override
    public void showCategories(List<SpamReportCategory> list) {
        // A null or empty list hides the RecyclerView and shows the empty message. For example, an
        // empty list gives GONE for the list and VISIBLE for the message.
        categoryRecyclerView.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        emptyMessage.setVisibility(list != null && !list.isEmpty() ? View.GONE : View.VISIBLE);
        categoryAdapter.setCategories(list);
        categoryAdapter.notifyDataSetChanged();
        // The adapter is attached only here, after it has data, because getItemCount needs
        // categories to be set.
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    /**
     * The cast throws ClassCastException unless the host activity is a ReportActivity.
     */
    private void onCategorySelected(SpamReportCategory category) throws Throwable {
        ((ReportActivity) requireActivity()).showSubmitFragment(category);
        analyticsManager.logEventWithParameters("report_caller", new Parameters.Builder()
                .setAction("select_category")
                .setValue(category.getName())
                .build());
    }
}
