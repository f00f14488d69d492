/*
 * Binds the disable-confirmation screen's three text views by id into the activity's fields and
 * returns an unbinder that clears them. A missing id, or a view that is not a TextView, makes the
 * lookup throw, naming the field in the message.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class DisableServiceConfirmationActivity$$ViewBinder<T extends DisableServiceConfirmationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        DisableServiceConfirmationActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mDisabledFeaturesText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.disabled_features, "field 'mDisabledFeaturesText'"), R.id.disabled_features, "field 'mDisabledFeaturesText'");
        target.mChangedMindText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.changed_mind, "field 'mChangedMindText'"), R.id.changed_mind, "field 'mChangedMindText'");
        // confirm_disable maps to mDisableText, the text whose click switches the service off.
        target.mDisableText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_disable, "field 'mDisableText'"), R.id.confirm_disable, "field 'mDisableText'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return a different unbinder for the same target.
     */
    protected DisableServiceConfirmationActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new DisableServiceConfirmationActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
