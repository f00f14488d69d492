/*
 * Connects the developer settings screen's views to the fragment's fields and later disconnects
 * them. The constructor looks up each view by id inside the given source view, checks it against
 * the expected widget class, and stores it on the target fragment. unbind then nulls every one of
 * those fields and drops the target reference. Construction must come before unbind, and unbind
 * works only once per instance.
 */
package com.quavidex.stingray.ui.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class DevSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings are already cleared.
   */
  private DevSettingsFragment target;

  public DevSettingsFragment_ViewBinding(DevSettingsFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception if the id is absent from
    // source or the view is not of the requested class, and the quoted field name goes into that
    // message. A layout missing any of these ids therefore fails here rather than leaving a null
    // field.
    target.innerContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'innerContainer'", ViewGroup.class);
    target.localSetLocation = Utils.findRequiredViewAsType(source, R.id.local_set_location, "field 'localSetLocation'", Button.class);
    target.restoreCallLogBtn = Utils.findRequiredViewAsType(source, R.id.restore_call_log, "field 'restoreCallLogBtn'", Button.class);
    target.removeCallerIdBtn = Utils.findRequiredViewAsType(source, R.id.remove_caller_id, "field 'removeCallerIdBtn'", Button.class);
    target.sendSMSBtn = Utils.findRequiredViewAsType(source, R.id.dev_setting_sms_btn, "field 'sendSMSBtn'", Button.class);
    target.smsEdit = Utils.findRequiredViewAsType(source, R.id.dev_setting_sms_edit, "field 'smsEdit'", EditText.class);
    target.smsPhone = Utils.findRequiredViewAsType(source, R.id.dev_setting_sms_phone, "field 'smsPhone'", EditText.class);
    // Bound as a Switch, and the next field as a CheckBox, so the layout widgets behind these ids
    // must be those classes or subclasses of them.
    target.premiumOverride = Utils.findRequiredViewAsType(source, R.id.premiumOverride, "field 'premiumOverride'", Switch.class);
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.selectModeCheckBox, "field 'selectCheckBox'", CheckBox.class);
    target.premiumUpgrade = Utils.findRequiredViewAsType(source, R.id.premiumUpgrade, "field 'premiumUpgrade'", Button.class);
    target.callScreenerHintBtn = Utils.findRequiredViewAsType(source, R.id.call_screener_display_first_time_hint, "field 'callScreenerHintBtn'", Button.class);
    target.showRateThisApp = Utils.findRequiredViewAsType(source, R.id.showRateThisAppButton, "field 'showRateThisApp'", Button.class);
    target.showSurveyFeedbackButton = Utils.findRequiredViewAsType(source, R.id.showSurveyFeedbackButton, "field 'showSurveyFeedbackButton'", Button.class);
    target.showPaywall = Utils.findRequiredViewAsType(source, R.id.show_paywall, "field 'showPaywall'", Button.class);
    target.selectInfoChangeButton = Utils.findRequiredViewAsType(source, R.id.mockSelectInfoChange, "field 'selectInfoChangeButton'", Button.class);
    target.printTokenButton = Utils.findRequiredViewAsType(source, R.id.printFirebaseTokenButton, "field 'printTokenButton'", Button.class);
    target.clearAuthButton = Utils.findRequiredViewAsType(source, R.id.clearAuthTokenButton, "field 'clearAuthButton'", Button.class);
    target.showSoftPaywall = Utils.findRequiredViewAsType(source, R.id.showSoftPaywall, "field 'showSoftPaywall'", Button.class);
    target.subAboutToExpireButton = Utils.findRequiredViewAsType(source, R.id.subscriptionExpireButton, "field 'subAboutToExpireButton'", Button.class);
    // Only TextView is required here, so any TextView subclass in the layout satisfies this
    // binding.
    target.instanceIdText = Utils.findRequiredViewAsType(source, R.id.instanceId, "field 'instanceIdText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing this.target before touching fields means a second unbind
    // sees null and throws instead of clearing again.
    DevSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its view hierarchy; fragment code
    // that reads them after unbind gets null.
    target.innerContainer = null;
    target.localSetLocation = null;
    target.restoreCallLogBtn = null;
    target.removeCallerIdBtn = null;
    target.sendSMSBtn = null;
    target.smsEdit = null;
    target.smsPhone = null;
    target.premiumOverride = null;
    target.selectCheckBox = null;
    target.premiumUpgrade = null;
    target.callScreenerHintBtn = null;
    target.showRateThisApp = null;
    target.showSurveyFeedbackButton = null;
    target.showPaywall = null;
    target.selectInfoChangeButton = null;
    target.printTokenButton = null;
    target.clearAuthButton = null;
    target.showSoftPaywall = null;
    target.subAboutToExpireButton = null;
    target.instanceIdText = null;
  }
}
