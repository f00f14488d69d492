/*
 * Binds the SelectContactTypeView fields: bind looks up caller_type_spinner and filter_text in
 * source, casts them, and stores them in target's fields. It returns an unbinder that later clears
 * both fields. The unbinder is created through a protected factory before any field is assigned.
 */
package com.galvanor.cid.ui.home;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class SelectContactTypeView$$ViewBinder<T extends SelectContactTypeView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder innerUnbinder = createUnbinder(target);
        target.mSpinner = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.caller_type_spinner, "field 'mSpinner'"), R.id.caller_type_spinner, "field 'mSpinner'");
        target.mFilterText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.filter_text, "field 'mFilterText'"), R.id.filter_text, "field 'mFilterText'");
        return innerUnbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder type for the same target.
     */
    protected SelectContactTypeView$$ViewBinder$InnerUnbinder<T> createUnbinder(T t) {
        return new SelectContactTypeView$$ViewBinder$InnerUnbinder<>(t);
    }
}
