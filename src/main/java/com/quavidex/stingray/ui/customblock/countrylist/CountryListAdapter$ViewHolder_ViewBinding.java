/*
 * Fills a country row holder's name and prefix fields from its item view and clears them on
 * unbind. Each lookup throws, naming the field, if the id is missing or the view type differs. A
 * second unbind throws because the target is already cleared.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class CountryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryListAdapter.ViewHolder target;

  public CountryListAdapter$ViewHolder_ViewBinding(CountryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.countryPrefix = Utils.findRequiredViewAsType(source, R.id.country_prefix, "field 'countryPrefix'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
    target.countryPrefix = null;
  }
}
