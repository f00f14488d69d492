/*
 * Lists countries for the country picker, with an optional suggestion row, and reports taps to a
 * CountryListListener. setData swaps the list and suggestion without notifying, so the caller must
 * call notifyDataSetChanged. A country row passes its ISO code and prefix to the listener. The
 * suggestion row only signals that it was chosen, leaving the listener to read it through
 * getSuggestion.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.stingray.model.CountryInfoItem;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {

    private List<CountryInfoItem> countries = new ArrayList<>();
    private CountryInfoItem suggestion;
    private CountryListListener listener;

    private void onCountryClicked(CountryInfoItem item, View view) {
        listener.onCountrySelected(item.getCountryIso(), item.getCountryPrefix());
    }

    private void onSuggestionClicked(View view) {
        listener.onSuggestionSelected();
    }

    public CountryInfoItem getSuggestion() {
        return suggestion;
    }

    @Override
    public int getItemCount() {
        // Adds one row when a suggestion exists, so three countries and a suggestion give four
        // rows.
        return countries.size() + (suggestion != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A row is COUNTRY only when its position lies inside the country list and no suggestion
        // is set; every other case returns SUGGESTION.
        return (position < countries.size() && suggestion == null ? ViewType.COUNTRY : ViewType.SUGGESTION).ordinal();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        if (getItemViewType(i) == ViewType.COUNTRY.ordinal()) {
            CountryInfoItem item = countries.get(viewHolder.getBindingAdapterPosition());
            viewHolder.countryName.setText(item.getCountryName());
            viewHolder.countryPrefix.setText(item.getCountryPrefix());
            viewHolder.itemView.setOnClickListener(view -> onCountryClicked(item, view));
        } else {
            viewHolder.countryName.setText(suggestion.getCountryName());
            viewHolder.countryPrefix.setText(suggestion.getCountryPrefix());
            viewHolder.itemView.setOnClickListener(view -> onSuggestionClicked(view));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Must be set before any row is tapped, because the click handlers call the listener directly.
     */
    public void setListener(CountryListListener listener) {
        this.listener = listener;
    }

    public void setData(List<CountryInfoItem> data, CountryInfoItem suggestion) {
        this.countries = data;
        this.suggestion = suggestion;
    }

    enum ViewType {
        COUNTRY, SUGGESTION
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_name) TextView countryName;
        @BindView(R.id.country_prefix) TextView countryPrefix;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
