/*
 * Shows a searchable country list and returns the chosen country to the activity that opened it.
 * Dependencies are injected in onCreate. onCreateView binds the views, wires the adapter and its
 * listener, and forwards each search text change to the presenter. It also gives the presenter
 * this view, before onResume logs the screen and subscribes to countries. The presenter pushes
 * results back through showCountries. A selection sets an OK result carrying "country_prefix" and
 * "country_code" extras, which ManualBlockDialog reads, and then goes back.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.model.CountryInfoItem;
import com.quavidex.stingray.ui.common.BaseFragment;
import com.quavidex.stingray.util.ViewUtils;
import com.quavidex.stingray.util.analytics.Parameters;
import com.webascender.callerid.R;

import java.util.List;

import kotlin.Unit;

public class CountryListFragment extends BaseFragment implements CountryListListener, CountryListView {

    @BindView(R.id.detail_toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.searchText) EditText searchText;

    CountryListAdapter adapter;
    CountryListPresenter presenter;
    AnalyticsTracker analyticsManager;

    /**
     * Each text change re-filters through the presenter, which answers through showCountries.
     */
    private Unit onSearchTextChanged(String searchTerm) {
        presenter.filterCountries(searchTerm);
        return null;
    }

    private void onNavigationClick(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Refreshes the whole list, since setData does not notify the adapter.
     */
    @Override
    public void showCountries(List<CountryInfoItem> countries, CountryInfoItem suggestion) {
        adapter.setData(countries, suggestion);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_list, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new app.recyclerview.SectionDecoration(getActivity(), (int) getResources().getDimension(R.dimen.default_item_start_padding)));
        ViewUtils.setTextChangeListener(searchText, this::onSearchTextChanged);
        presenter.setView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.logEventWithParameters("view_screen",
                new Parameters.Builder()
                        .setAction("choose_country")
                        .setSource("add_to_block_list")
                        .build());
        // Runs on every resume, after onCreateView has already given the presenter its view.
        presenter.subscribeToCountries();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getResources().getString(R.string.country_list_toolbar));
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Reuses onCountrySelected with the suggestion's prefix and an empty ISO code in place of a
     * country's.
     */
    @Override
    public void onSuggestionSelected() {
        onCountrySelected("", adapter.getSuggestion().getCountryPrefix());
    }

    @Override
    public void onCountrySelected(String countryIso, String prefix) {
        analyticsManager.logEventWithParameters("user_action",
                new Parameters.Builder()
                        .setAction("choose_country")
                        .setDetail("add_to_block_list_choose_country")
                        .setSource(countryIso)
                        .build());
        Intent intent = new Intent();
        intent.putExtra("country_prefix", prefix);
        intent.putExtra("country_code", countryIso);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().onBackPressed();
    }

}
