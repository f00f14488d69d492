/*
 * Binds the fragment's toolbar, list and search field from its inflated view by id, and clears
 * them on unbind. A missing id or mismatched view type throws with the field named, and a second
 * unbind throws because the target is already null.
 */
package com.quavidex.stingray.ui.customblock.countrylist;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class CountryListFragment_ViewBinding implements Unbinder {
  private CountryListFragment target;

  public CountryListFragment_ViewBinding(CountryListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    CountryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.searchText = null;
  }
}
