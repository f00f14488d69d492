/*
 * Shows and edits the call and text blocking preferences. loadData copies each stored flag into a
 * field, attach looks up the views, wires listeners and builds the command that counts blocked
 * numbers, and populate pushes the fields into the widgets and sets which options are enabled.
 * Each listener flips its field, writes it back to user prefs, updates its widget and sends a
 * tracking event. onResume runs the count command that attach creates, so attach must have run
 * before the first resume.
 */
package com.galvanor.scid.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.cmd.ScidCmd;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.ui.ScidFragment;
import com.galvanor.scid.ui.common.IcsDropDown;
import com.galvanor.scid.util.AppUtil;

import java.util.ArrayList;

public class BlockingFragment extends ScidFragment
{

	private CompoundButton mBlockTextsButton;
	private CompoundButton mBlockCallsButton;
	private CheckedTextView mBlockTextNotificationSetting;
	private CheckedTextView mBlockCallNotificationSetting;

	private CheckedTextView logBlockedCallsSetting;
	private CheckedTextView mSaveBlockedTextContentSetting;
	private CheckedTextView logBlockedTextsSetting;

	private IcsDropDown mCallBlockOptionsDropdown;

	/**
	 * These fields mirror the stored preferences; the switch listeners compare against them so
	 * that a programmatic setChecked with an unchanged value writes and tracks nothing.
	 */
	private boolean mShouldLogBlockedCalls;
	private boolean mIsTextBlocked;
	private boolean mShouldCreateBlockedCallNotification;
	private boolean mShouldLogBlockedTexts;
	private boolean mShouldCreateBlockedTextNotification;
	private ScidCmd mGetBlockedNosCountCmd;
	private TextView mBlockedNumberCount;
	private boolean mShouldSaveBlockedTextContent;
	private boolean mIsCallBlocked;


	public BlockingFragment()
	{
		super(R.layout.block_settings);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Recounts on every resume so the total stays current after returning from the block list
		// screen opened by the button in attach.
		scid().cm().exec(mGetBlockedNosCountCmd);
	}

	/**
	 * There are no instance arguments to load or save; all state is read from user prefs in
	 * loadData.
	 */
	@Override
	protected void loadParams(Bundle savedInstanceState) throws Exception
	{
	}

	@Override
	protected void saveParams(Bundle savedInstanceState)
	{
	}

	@Override
	protected void loadData() throws Exception
	{
		mIsCallBlocked = dm().userPrefs().getCallBlockingStatus();
		// Where text blocking is unsupported the stored status is not read; mIsTextBlocked keeps
		// its current value, and attach then forces it to false and stores that.
		if(AppUtil.isTextBlockingSupported())
			mIsTextBlocked = dm().userPrefs().getTextBlockingStatus();
		mShouldLogBlockedCalls =  dm().userPrefs().getBlockedCallLogsVisibility(false);
		mShouldCreateBlockedCallNotification = dm().userPrefs().shouldCreateBlockCallNotifications(false);
		mShouldLogBlockedTexts = dm().userPrefs().getBlockedTextLogsVisibility(false);
		mShouldCreateBlockedTextNotification  = dm().userPrefs().shouldCreateBlockTextNotifications(false);
		mShouldSaveBlockedTextContent = dm().userPrefs().getBlockedTextStoringStatus(false);
	}

	@Override
	protected void attach()
	{

		View showBlockedListButton = findViewById(R.id.block_list_btn);
		showBlockedListButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ui().showBlockContacts(getActivity());
				scid().im().trackEvent("ui_blocking", "block_list", "tap");
			}
		});
		TextView mBlockedNumbers = (TextView) findViewById(R.id.btnBlockedNumbers);
		mBlockedNumbers.setTypeface(ui().getLightTypeface(getActivity()));

		// number of blocked numbers count
		mBlockedNumberCount = (TextView) findViewById(R.id.blocked_numbers_count);
		// exec counts the blocked phone numbers and onSuccess writes the result into the count
		// label; a null or empty list counts as 0.
		mGetBlockedNosCountCmd = new ScidCmd()
		{
			// Carries the count from exec to onSuccess on the same command instance.
			int blockedNos;
			@Override
			protected void exec() throws Exception
			{
				ArrayList<String> blockedList = BlockedContact.Factory.getBlockedPhoneNumbers();
				if (blockedList != null && !blockedList.isEmpty())
				{
					blockedNos = blockedList.size();
				}
				else
				{
					blockedNos= 0;
				}

			}

			@Override
			protected void onStart() throws Exception
			{
			}

			@Override
			protected void onSuccess() throws Exception
			{
				// The count is formatted into the string resource; with three blocked numbers the
				// argument is 3.
				mBlockedNumberCount.setText(dm().gs(R.string.block_list_numbers_count,blockedNos));
			}

			@Override
			protected void onFailure() throws Exception
			{
			}
		};

		mBlockCallsButton = (CompoundButton) findViewById(R.id.block_calls_option);
		mBlockCallsButton.setText(R.string.call_blocking);
		mBlockCallsButton.setTypeface(ui().getLightTypeface(getActivity()));
		mBlockCallsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// populate calls setChecked with the stored value, which fires this listener; the
				// guard makes that a no-op, so only a real change by the user is saved, applied to
				// the dependent options and tracked.
				if (isChecked != mIsCallBlocked)
				{
					mIsCallBlocked = isChecked;
					dm().userPrefs().setCallBlockingStatus(mIsCallBlocked);
					mBlockCallsButton.setChecked(isChecked);
					// Turning call blocking on or off enables or disables the voicemail dropdown,
					// the log option and the notification option.
					enableBlockCallOptions();
					scid().im().trackEvent("ui_blocking", "call_blocking", isChecked ? "on" : "off");
				}
			}
		});
		mBlockTextsButton = (CompoundButton) findViewById(R.id.block_texts_option);
		mBlockTextsButton.setTypeface(ui().getLightTypeface(getActivity()));

		mBlockTextsButton.setText(R.string.text_blocking);
		mBlockTextsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked != mIsTextBlocked)
				{
					mIsTextBlocked = isChecked;
					dm().userPrefs().setTextBlockingStatus(mIsTextBlocked);
				    mBlockTextsButton.setChecked(isChecked);
					enableBlockTextOptions();
					scid().im().trackEvent("ui_blocking", "text_blocking", isChecked ? "on" : "off");
				}
			}
		});
		// The dropdown's items and selection listener are set in populate, not here.
		mCallBlockOptionsDropdown = (IcsDropDown) findViewById(R.id.drop_down_options);


		logBlockedCallsSetting = (CheckedTextView) findViewById(
				R.id.block_setting_log_blocked_calls);
		logBlockedCallsSetting.setTypeface(ui().getLightTypeface(getActivity()));
		logBlockedCallsSetting.setCheckMarkDrawable(R.drawable.btn_holo_check);
		logBlockedCallsSetting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Flips the flag. The notification option is enabled only while blocked calls are
				// logged, so it is updated alongside the check mark.
				mShouldLogBlockedCalls = (!mShouldLogBlockedCalls) ? true : false;
				dm().userPrefs().setBlockedCallLogsVisibility(mShouldLogBlockedCalls);
				logBlockedCallsSetting.setChecked(mShouldLogBlockedCalls);
				mBlockCallNotificationSetting.setEnabled(mShouldLogBlockedCalls);
				scid().im().trackEvent("ui_blocking", "include_blocked_calls_in_history", mShouldLogBlockedCalls ? "on" : "off");
			}
		});

		mBlockCallNotificationSetting = (CheckedTextView) findViewById(R.id.block_setting_blocked_calls_notification);
		mBlockCallNotificationSetting.setTypeface(ui().getLightTypeface(getActivity()));
		mBlockCallNotificationSetting.setCheckMarkDrawable(R.drawable.btn_holo_check);
		mBlockCallNotificationSetting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mShouldCreateBlockedCallNotification = (!mShouldCreateBlockedCallNotification) ? true : false;
				dm().userPrefs().setShouldCreateBlockCallNotifications(mShouldCreateBlockedCallNotification);
				mBlockCallNotificationSetting.setChecked(mShouldCreateBlockedCallNotification);
				scid().im().trackEvent("ui_blocking", "create_blocked_call_notifications", mShouldCreateBlockedCallNotification ? "on" : "off");
			}
		});


		mBlockTextNotificationSetting = (CheckedTextView) findViewById(R.id.block_setting_blocked_texts_notification);
		mBlockTextNotificationSetting.setTypeface(ui().getLightTypeface(getActivity()));
		mBlockTextNotificationSetting.setCheckMarkDrawable(R.drawable.btn_holo_check);
		mBlockTextNotificationSetting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mShouldCreateBlockedTextNotification = (!mShouldCreateBlockedTextNotification) ? true : false;
				dm().userPrefs().setShouldCreateBlockTextNotifications(mShouldCreateBlockedTextNotification);
				mBlockTextNotificationSetting.setChecked(mShouldCreateBlockedTextNotification);
				scid().im().trackEvent("ui_blocking", "create_blocked_text_notifications", mShouldCreateBlockedTextNotification ? "on" : "off");
			}
		});


		logBlockedTextsSetting = (CheckedTextView) findViewById(R.id.block_setting_log_blocked_texts);
		logBlockedTextsSetting.setTypeface(ui().getLightTypeface(getActivity()));
		logBlockedTextsSetting.setCheckMarkDrawable(R.drawable.btn_holo_check);
		logBlockedTextsSetting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mShouldLogBlockedTexts = (!mShouldLogBlockedTexts) ? true : false;
				dm().userPrefs().setBlockedTextLogsVisibility(mShouldLogBlockedTexts);
				logBlockedTextsSetting.setChecked(mShouldLogBlockedTexts);
				// Logging blocked texts gates both the text notification option and the
				// save-content option.
				mBlockTextNotificationSetting.setEnabled(mShouldLogBlockedTexts);
				mSaveBlockedTextContentSetting.setEnabled(mShouldLogBlockedTexts);
				scid().im().trackEvent("ui_blocking", "include_blocked_texts_in_history", mShouldLogBlockedTexts ? "on" : "off");
			}
		});

        mSaveBlockedTextContentSetting = (CheckedTextView) findViewById(
                R.id.chtSaveBlockedTextContent);
        mSaveBlockedTextContentSetting.setTypeface(ui().getLightTypeface(getActivity()));
        mSaveBlockedTextContentSetting.setCheckMarkDrawable(R.drawable.btn_holo_check);
        mSaveBlockedTextContentSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Computes the flipped value and hands it to updateSaveBlockedTextContent, which
                // updates the field, the stored preference and the check mark together.
                boolean isChecked = (!mShouldSaveBlockedTextContent) ? true : false;
                updateSaveBlockedTextContent(isChecked);
                scid().im().trackEvent("ui_blocking", "save_content_blocked_text", isChecked ? "on" : "off");
            }
        });

		TextView mKitkatHint =(TextView)findViewById(R.id.kitkat_text_block_broken_hint);
		// Without text blocking support the hint and its separator are shown, the switch is
		// unchecked and disabled, and false is stored so the preference matches what the screen
		// shows.
		if(!AppUtil.isTextBlockingSupported())
		{
			mKitkatHint.setTypeface(ui().getLightTypeface(getActivity()));
			mKitkatHint.setVisibility(View.VISIBLE);
			findViewById(R.id.kitkatHintSepr).setVisibility(View.VISIBLE);
			mBlockTextsButton.setChecked(false);
			mIsTextBlocked = false;
			mBlockTextsButton.setEnabled(false);
		    dm().userPrefs().setTextBlockingStatus(mIsTextBlocked);

		}
		else
		{
			mKitkatHint.setVisibility(View.GONE);
			findViewById(R.id.kitkatHintSepr).setVisibility(View.GONE);

		}
	}


	/**
	 * The log option follows the text blocking switch; the notification and save-content options
	 * also need logging checked. Example: blocking on and logging unchecked leaves the log option
	 * enabled and the other two disabled.
	 */
	protected void enableBlockTextOptions()
	{
		logBlockedTextsSetting.setEnabled(mIsTextBlocked);
		mBlockTextNotificationSetting.setEnabled(logBlockedTextsSetting.isChecked() && mIsTextBlocked);
		mSaveBlockedTextContentSetting.setEnabled(logBlockedTextsSetting.isChecked() && mIsTextBlocked);
	}

    /**
     * Same gating for calls; the dropdown's label is also recoloured, dark blue while call
     * blocking is on and the medium background colour while it is off.
     */
    protected void enableBlockCallOptions(){
		mCallBlockOptionsDropdown.setEnabled(mIsCallBlocked);
		TextView sendToVm=(TextView)mCallBlockOptionsDropdown.findViewById(R.id.btnText);
		sendToVm.setTextColor(mIsCallBlocked?dm().getColorFromResId(R.color.dark_blue):dm().getColorFromResId(R.color.bg_medium));
		logBlockedCallsSetting.setEnabled(mIsCallBlocked);
		mBlockCallNotificationSetting.setEnabled(logBlockedCallsSetting.isChecked()&&mIsCallBlocked);
	}

	@Override
	protected void populate() throws Exception
	{
		// Only calls setChecked when the widget differs from the field; the listener's own guard
		// keeps the call from writing prefs either way.
		if(mIsCallBlocked!=mBlockCallsButton.isChecked())
			mBlockCallsButton.setChecked(mIsCallBlocked);
		if(mIsTextBlocked!=mBlockTextsButton.isChecked())
			mBlockTextsButton.setChecked(mIsTextBlocked);
		// A null item list means the dropdown has not been filled yet, so the header, items and
		// listener are set only on the first populate.
		if(mCallBlockOptionsDropdown.getDropDownItems() == null)
		{
			mCallBlockOptionsDropdown.setHeader(gs(R.string.when_blocking_calls));
			// Without pick-up-and-hang-up support a different item array is used and no selection
			// listener is attached, so the stored action cannot be changed from this screen.
			if(!dm().customizations().canPickupAndHangupCalls())
			{
				mCallBlockOptionsDropdown.setDropDownItems(getResources().getStringArray(R.array.vm_filter_types_htc));
			}
			else
			{
				mCallBlockOptionsDropdown.setDropDownItems(getResources().getStringArray(R.array.vm_filter_types));
				mCallBlockOptionsDropdown.setOnIcsDropDownItemSelectedListener(new IcsDropDown.OnIcsDropDownItemSelectedListener()
				{
					@Override
					public void onItemSelected(int item)
					{
						// The selected index is stored directly as the blocking action; index 1 is
						// tracked as pick up and hang up and any other index as send to voicemail.
						dm().userPrefs().setCallBlockingAction(item);
						String trackingMsg=(item==1)?"pick_up_hang_up":"send_to_vm";
						scid().im().trackEvent("ui_blocking", "when_blocking_calls", trackingMsg);
					}
				});
			}
		}

        // The active item is restored from the stored action on every populate, whichever item
        // array was loaded.
        int whenBlockingActiveItem  = dm().userPrefs().getCallBlockingAction();
		mCallBlockOptionsDropdown.setActiveItem(whenBlockingActiveItem);

        // Each check mark is synced with its field only when they differ.
        if(
                mShouldCreateBlockedCallNotification != mBlockCallNotificationSetting.isChecked()
                )
        {
            mBlockCallNotificationSetting.setChecked(mShouldCreateBlockedCallNotification);
        }
        if(
                mShouldLogBlockedCalls != logBlockedCallsSetting.isChecked()
                )
        {
            logBlockedCallsSetting.setChecked(mShouldLogBlockedCalls);
        }
        if(
                mShouldCreateBlockedTextNotification != mBlockTextNotificationSetting.isChecked()
                )
        {
            mBlockTextNotificationSetting.setChecked(mShouldCreateBlockedTextNotification);
        }
        if(
                mShouldLogBlockedTexts != logBlockedTextsSetting.isChecked()
                )
        {
            logBlockedTextsSetting.setChecked(mShouldLogBlockedTexts);
        }
        if (
        	mShouldSaveBlockedTextContent != mSaveBlockedTextContentSetting.isChecked()
        	)
        {
        	mSaveBlockedTextContentSetting.setChecked(mShouldSaveBlockedTextContent);
        }

		// Run after the check marks are set, because both methods read whether the log options are
		// checked.
		enableBlockTextOptions();
		enableBlockCallOptions();
	}

	@Override
	protected void removeListeners()
	{
	}

	@Override
	protected void addListeners()
	{
	}

    /**
     * Keeps the field, the stored preference and the check mark for saving blocked text content in
     * step.
     */
    private void updateSaveBlockedTextContent(boolean isChecked)
    {
        mShouldSaveBlockedTextContent = isChecked;
        dm().userPrefs().setBlockedTextStoringStatus(mShouldSaveBlockedTextContent);
        mSaveBlockedTextContentSetting.setChecked(isChecked);
    }
}
