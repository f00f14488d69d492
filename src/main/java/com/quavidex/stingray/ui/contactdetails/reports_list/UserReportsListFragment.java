/*
 * Shows a full-screen list of spam reports that were passed in through the hosting activity's
 * intent. onCreate reads the report list from the "spam_reports_list" extra and injects the
 * adapter. onCreateView binds the views, hands the list to the adapter and attaches it with a
 * divider. onViewCreated sets the toolbar title and wires its navigation icon to the back action.
 * This order matters because the adapter and the list must exist before onCreateView runs.
 */
package com.quavidex.stingray.ui.contactdetails.reports_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.model.SpamReportItem;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.webascender.callerid.R;

import app.recyclerview.SectionDecoration;

import java.util.List;

public class UserReportsListFragment extends BaseFragment {

    /**
     * Package-private so the members injector can assign it. It is set in onCreate by
     * getFragmentComponent().inject.
     */
    UserReportsAdapter adapter;

    @BindView(R.id.detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<SpamReportItem> spamReports;

    /**
     * The View parameter only matches the click listener signature. Navigation goes to the
     * activity's back handling.
     */
    private void navigateBack(View view) {
        requireActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes from the activity intent, not from fragment arguments, so it is whatever
        // the launching intent carried under this key.
        spamReports = requireActivity().getIntent().getParcelableArrayListExtra("spam_reports_list");
        getFragmentComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_list_with_toolbar, container, false);
        // Must run before the toolbar and recyclerView fields are used below.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the list before setAdapter, so its first getItemCount call sees it.
        adapter.setReports(spamReports);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SectionDecoration(getActivity(), (int) requireActivity().getResources().getDimension(R.dimen.large_divider_start_offset)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getResources().getString(R.string.user_reports_full_screen_title));
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }
}
