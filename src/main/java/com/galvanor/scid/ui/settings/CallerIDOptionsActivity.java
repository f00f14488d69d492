/*
 * Hosts the caller ID display options layout, sets its title when created, and reports a fixed
 * screen-view tracking key.
 */
package com.galvanor.scid.ui.settings;

import android.os.Bundle;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.ScidFragmentActivity;

public class CallerIDOptionsActivity extends ScidFragmentActivity
{
	@Override
	public String getScreenViewTrackingItem()
	{
		return "settings.settings.size";
		}

	@Override
	protected int getContentViewId()
	{
		return R.layout.caller_id_options_activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.display_options_title);
	}
}
