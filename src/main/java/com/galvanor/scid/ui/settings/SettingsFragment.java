/*
 * Settings screen for caller ID, showing a master switch, four checkable option rows, a call and
 * text history age drop-down, a link to display options, a delete-all-history action and a version
 * line. loadData copies stored preferences into the boolean fields, attach finds the views and
 * installs their listeners, and populate pushes the fields onto those views, so attach has to run
 * before populate. The fields are the working copy of each preference: each handler flips its
 * field, writes it back through userPrefs, updates its view and reports a "ui_settings" event.
 * When the master switch is off, enableCallerIDOptions disables and recolours the dependent rows.
 */
package com.galvanor.scid.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.cmd.ThriftUtils;
import com.galvanor.scid.data.LogItem;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.galvanor.scid.util.AppUtil;

public class SettingsFragment extends AccountsFragment {

   private TextView mDisplayOptions;
   private CompoundButton mCallerIdButton;
   /**
    * Mirrors of the stored preferences, filled by loadData and changed only by the view handlers,
    * so widget state is always compared against these rather than read back from the views.
    */
   private boolean mIsCallerIdOn;
   private boolean mIsNotificationsOn;
   private boolean mShouldPlayTones;
   private boolean mIsIncludeForContactsOn;
   private boolean mIsIncludeOutgoingOn;

   private IcsDropDown mHistoryDuration;
   /**
    * Retention periods in days, indexed by drop-down position. Positions of the
    * R.array.log_max_ages items index this array, so both must list the same periods in the same
    * order.
    */
   private final int[] days = {30, 90, 180, 365};

   private TextView mtvVersion;
   private CheckedTextView mchtNotificationsOn;
   private CheckedTextView mchtIncludeForContacts;
   private CheckedTextView mchtKeypadTones;
   private CheckedTextView mchtIncludeOutgoing;

   /**
    * Selects the settings layout through the inherited layout resource field.
    */
   public SettingsFragment() {
      _resIdFragment = R.layout.settings;
   }

   @Override
   protected void addListeners() {
      super.addListeners();
   }

   @Override
   protected void loadParams(Bundle bundle) throws Exception {
   }

   @Override
   protected void loadData() throws Exception {
      mIsCallerIdOn = dm().userPrefs().isCallerIdOn();
      mIsNotificationsOn = dm().userPrefs().shouldCreateNotifications();
      // The preference is stored as "disable for contacts", so it is negated here; the contacts
      // row handler negates it again when writing.
      mIsIncludeForContactsOn = !dm().userPrefs().shouldDisableCallerIDForContacts();
      mShouldPlayTones = dm().userPrefs().shouldPlayTones();
      mIsIncludeOutgoingOn = dm().userPrefs().isOutgoingCallerIdOn();
   }

   /**
    * Each dependent row keeps its own checked value but is enabled only while caller ID is on, so
    * turning the switch off greys the rows without losing their settings.
    */
   private void enableCallerIDOptions() {
      updateCheckedTextView(mchtIncludeOutgoing, mIsCallerIdOn, mIsIncludeOutgoingOn);
      updateCheckedTextView(mchtIncludeForContacts, mIsCallerIdOn, mIsIncludeForContactsOn);
      updateCheckedTextView(mchtNotificationsOn, mIsCallerIdOn, mIsNotificationsOn);
      mDisplayOptions.setEnabled(mIsCallerIdOn);
      if (mIsCallerIdOn) {
         mDisplayOptions.setTextColor(dm().getColorFromResId(R.color.grey_text));
      } else {
         mDisplayOptions.setTextColor(dm().getColorFromResId(R.color.text_medium));
      }
   }

   /**
    * Sets the check mark only when it differs, then enables the row and picks grey_text for
    * enabled or text_medium for disabled.
    */
   private void updateCheckedTextView(CheckedTextView checkedTextView, boolean enabled, boolean checked) {
      if (checked != checkedTextView.isChecked()) {
         checkedTextView.setChecked(checked);
      }
      checkedTextView.setEnabled(enabled);
      if (enabled) {
         checkedTextView.setTextColor(dm().getColorFromResId(R.color.grey_text));
      } else {
         checkedTextView.setTextColor(dm().getColorFromResId(R.color.text_medium));
      }
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   protected void attach() {

      mCallerIdButton = (CompoundButton) findViewById(R.id.caller_id_option);
      mCallerIdButton.setTypeface(ui().getLightTypeface(getActivity()));
      mCallerIdButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // populate's setChecked and the setChecked call below both fire this listener again;
            // because the field already equals isChecked then, the guard stops a second save,
            // usage record and event.
            if (isChecked != mIsCallerIdOn) {
               mIsCallerIdOn = isChecked;
               dm().userPrefs().setIsCallerIdOn(isChecked);
               mCallerIdButton.setChecked(isChecked);
               // Usage is recorded only when caller ID is switched off.
               if (!mIsCallerIdOn) {
                  im().registerUsage("ic_off");
               }
               enableCallerIDOptions();
               scid().im().trackEvent("ui_settings", "cid", isChecked ? "on" : "off");
            }
         }
      });

      mHistoryDuration = (IcsDropDown) findViewById(R.id.history_drop_down_options);
      // Items are set only in populateLogOptions, so a null list means that method has not run yet
      // for this drop-down.
      if (null == mHistoryDuration.getDropDownItems()) { // attach the listener once only
         mHistoryDuration
                 .setOnIcsDropDownItemSelectedListener(new IcsDropDown.OnIcsDropDownItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                       // Example: position 2 gives 180 days; if the stored age is 90, the new age
                       // is written, and if it is already 180 nothing is written but the event is
                       // still tracked.
                       int cDays = days[position];
                       if (cDays != dm().userPrefs().currentLogItemMaxAgeDays()) {
                          UserPrefs.Commands.setCurrentLogAgeDays(days[position]);
                       }
                       // Any value not matched below, such as 90 at position 1, keeps the "3M"
                       // label.
                       String showHistory = "3M";
                       if (days[position] == 30)
                          showHistory = "1M";
                       else if (days[position] == 180)
                          showHistory = "6M";
                       else if (days[position] == 365)
                          showHistory = "12M";
                       scid().im().trackEvent("ui_settings", "show_call_text_history", showHistory);
                    }
                 });
      }

      mchtNotificationsOn = (CheckedTextView) findViewById(R.id.chtNotificationsOn);
      mchtNotificationsOn.setTypeface(ui().getLightTypeface(getActivity()));
      mchtNotificationsOn.setCheckMarkDrawable(R.drawable.btn_holo_check);
      mchtNotificationsOn.setText(AppUtil.getFormattedLabel(R.string.settings_create_notifications));
      mchtNotificationsOn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The new state is derived from the field, not the widget, so a click always inverts
            // the last saved value.
            boolean isChecked = !mIsNotificationsOn;
            mIsNotificationsOn = isChecked;
            dm().userPrefs().setShouldCreateNotifications(mIsNotificationsOn);
            mchtNotificationsOn.setChecked(isChecked);
            scid().im().trackEvent("ui_settings", "create_notfications", isChecked ? "on" : "off");
         }
      });

      mchtIncludeForContacts = (CheckedTextView) findViewById(R.id.chtIncludeForContacts);
      mchtIncludeForContacts.setTypeface(ui().getLightTypeface(getActivity()));
      mchtIncludeForContacts.setCheckMarkDrawable(R.drawable.btn_holo_check);
      mchtIncludeForContacts.setText(AppUtil.getFormattedLabel(R.string.settings_on_phone_contacts));
      mchtIncludeForContacts.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            boolean isChecked = !mIsIncludeForContactsOn;
            mIsIncludeForContactsOn = isChecked;
            // Checking the row means caller ID should be shown for contacts, so the stored disable
            // flag is written as false.
            dm().userPrefs().setShouldDisableCallerIDForContacts(!mIsIncludeForContactsOn);
            mchtIncludeForContacts.setChecked(isChecked);
            scid().im().trackEvent("ui_settings", "on_phone_contacts", isChecked ? "on" : "off");
            // Usage is recorded only when the contacts option is turned off.
            if (!isChecked) {
               im().registerUsage("nab_id_off");
            }
         }
      });

      mchtKeypadTones = (CheckedTextView) findViewById(R.id.chtKeypadTones);
      mchtKeypadTones.setTypeface(ui().getLightTypeface(getActivity()));
      mchtKeypadTones.setCheckMarkDrawable(R.drawable.btn_holo_check);
      mchtKeypadTones.setText(AppUtil.getFormattedLabel(R.string.settings_keypad_tones));
      mchtKeypadTones.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Same toggle pattern: invert the field, save it, then update the row.
            boolean isChecked = !mShouldPlayTones;
            mShouldPlayTones = isChecked;
            dm().userPrefs().setShouldPlayTones(mShouldPlayTones);
            mchtKeypadTones.setChecked(mShouldPlayTones);
            scid().im().trackEvent("ui_settings", "dial_pad_touch_tones_on", isChecked ? "on" : "off");
         }
      });

      mchtIncludeOutgoing = (CheckedTextView) findViewById(R.id.chtIncludeOutgoing);
      mchtIncludeOutgoing.setTypeface(ui().getLightTypeface(getActivity()));
      mchtIncludeOutgoing.setCheckMarkDrawable(R.drawable.btn_holo_check);
      mchtIncludeOutgoing.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            boolean bChecked = !mIsIncludeOutgoingOn;
            mIsIncludeOutgoingOn = bChecked;
            dm().userPrefs().setIsOutgoingCallerIdOn(mIsIncludeOutgoingOn);
            mchtIncludeOutgoing.setChecked(bChecked);
            scid().im().trackEvent("ui_settings", "on_outgoing_calls", bChecked ? "on" : "off");
            // Usage is recorded only when the outgoing option is turned off.
            if (!bChecked) {
               im().registerUsage("Na_set_oaoff");
            }
         }
      });

      mDisplayOptions = (TextView) findViewById(R.id.display_options);
      // enableCallerIDOptions disables this view while caller ID is off, so the options activity
      // can only be opened while caller ID is on.
      mDisplayOptions.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            startActivity(new Intent(getActivity(), CallerIDOptionsActivity.class));
         }
      });

      mtvVersion = (TextView) findViewById(R.id.tvVersion);

      TextView mDeleteAllHistory = (TextView) findViewById(R.id.caller_id_delete_all_log);
      mDeleteAllHistory.setTypeface(ui().getLightTypeface(getActivity()));
      mDeleteAllHistory.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.delete);
            builder.setMessage(R.string.delete_logs_confirmation);
            // A null listener lets Cancel just dismiss the dialog without deleting anything.
            builder.setNegativeButton(android.R.string.cancel, null);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                  // History is removed only after the user confirms with OK; the event is tracked
                  // before the removal is started.
                  scid().im().trackEvent("ui_settings", "delete_all_call_text_history", "tap");
                  LogItem.Commands.removeAllLogItems();
               }
            });
            builder.show();
         }
      });
   }

   @Override
   protected void populate() throws Exception {
      // Each view is set only when it disagrees with its field; the master switch's change
      // listener sees no difference and does nothing.
      if (mIsCallerIdOn != mCallerIdButton.isChecked()) mCallerIdButton.setChecked(mIsCallerIdOn);
      if (mIsNotificationsOn != mchtNotificationsOn.isChecked()) mchtNotificationsOn.setChecked(mIsNotificationsOn);
      if (mIsIncludeForContactsOn != mchtIncludeForContacts.isChecked()) mchtIncludeForContacts.setChecked(mIsIncludeForContactsOn);
      if (mShouldPlayTones != mchtKeypadTones.isChecked()) mchtKeypadTones.setChecked(mShouldPlayTones);
      if (mIsIncludeOutgoingOn != mchtIncludeOutgoing.isChecked()) mchtIncludeOutgoing.setChecked(mIsIncludeOutgoingOn);

      String sVersion = dm().gs(R.string.version_format, dm().getPublicAppVersion());
      // With the debug override on, the version gains the build number, the environment and the
      // Thrift base URL, followed by a debug suffix.
      if (dm().appPrefs().isDebugOverrideEnabled(getActivity().getApplicationContext())) {
         sVersion = dm().gs(R.string.version_format, dm().getPublicAppVersion() + "." + dm().getBuildVersion());
         sVersion += String.format(" (%s pointing to %s)", dm().getEnvironment(), new ThriftUtils().baseUrl());
         sVersion += " - debug build";
      }

      mtvVersion.setText(sVersion);
      // Runs after the check states are set so the dependent rows are enabled and coloured from
      // the current master value.
      enableCallerIDOptions();
      populateLogOptions();
   }

   /**
    * Fills the drop-down and selects the item whose period matches the stored maximum age.
    */
   protected void populateLogOptions() {
      String[] listOfHistoryPeriods = getResources().getStringArray(R.array.log_max_ages);
      mHistoryDuration.setHeader(gs(R.string.call_text_history));
      mHistoryDuration.setDropDownItems(listOfHistoryPeriods);
      int i = 0;
      // The loop leaves i at the matching index, or at days.length when the stored age is not one
      // of the listed periods.
      for (int cDays : days) {
         if (dm().userPrefs().currentLogItemMaxAgeDays() == cDays)
            break;
         i++;
      }
      // Example: a stored age of 60 leaves i at 4, which is reset to 1, so the 90-day item is
      // shown while the stored value stays 60.
      if (i >= days.length) {
         i = 1;
      }
      mHistoryDuration.setActiveItem(i);
   }

}
