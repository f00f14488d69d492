/*
 * Looks up each view the caller ID settings screen needs from the source by resource id, casts it
 * to its declared widget type and stores it in the activity's package-visible fields. It returns
 * an unbinder that later nulls the same fields. The unbinder is made first, so a subclass can
 * supply its own through createUnbinder.
 */
package com.galvanor.cid.ui.settings;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.webascender.callerid.R;

public class CallerIDSettingsActivity$$ViewBinder<T extends CallerIDSettingsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from the source, and castView throws when
        // the view is not of the expected type; the quoted field name is what those errors report.
        target.mPageHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.whos_calling_header, "field 'mPageHeader'"), R.id.whos_calling_header, "field 'mPageHeader'");
        target.mTextAlertsHeader = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_alerts_header, "field 'mTextAlertsHeader'"), R.id.text_alerts_header, "field 'mTextAlertsHeader'");
        target.mIncomingCallsCheckedTextView = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.incoming_calls_checkbox, "field 'mIncomingCallsCheckedTextView'"), R.id.incoming_calls_checkbox, "field 'mIncomingCallsCheckedTextView'");
        target.mOutgoingCallsCheckedTextView = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.outgoing_calls_checkbox, "field 'mOutgoingCallsCheckedTextView'"), R.id.outgoing_calls_checkbox, "field 'mOutgoingCallsCheckedTextView'");
        target.mUnknownCallsCheckedTextView = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.unknown_calls_checkbox, "field 'mUnknownCallsCheckedTextView'"), R.id.unknown_calls_checkbox, "field 'mUnknownCallsCheckedTextView'");
        // The missed_calls_checkbox id feeds the after-the-call field, so the layout id and the
        // field name differ here.
        target.mAfterTheCallCheckedTextView = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.missed_calls_checkbox, "field 'mAfterTheCallCheckedTextView'"), R.id.missed_calls_checkbox, "field 'mAfterTheCallCheckedTextView'");
        target.mSpamMsgWarningsCheckedTextView = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.spam_warnings_checkbox, "field 'mSpamMsgWarningsCheckedTextView'"), R.id.spam_warnings_checkbox, "field 'mSpamMsgWarningsCheckedTextView'");
        return unbinder;
    }

    /**
     * Overridable hook that returns the unbinder tied to this target.
     */
    protected CallerIDSettingsActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new CallerIDSettingsActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
