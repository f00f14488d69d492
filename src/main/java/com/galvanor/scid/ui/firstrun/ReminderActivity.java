/*
 * Shows the reminder layout without a title bar; its Done button just closes the activity.
 */
package com.galvanor.scid.ui.firstrun;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidNoSherlockSupportActivity;

public class ReminderActivity extends ScidNoSherlockSupportActivity
{
	private Button doneButton;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// The title feature must be removed before content is set, so the request comes before
		// super.onCreate.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
	}

	@Override
	protected final void onPreInit()
	{
	}

	@Override
	protected final void onPostInit()
	{
	}

	@Override
	protected final void initViews()
	{
		setContentView( R.layout.first_run_reminder );
		doneButton = (Button) findViewById( R.id.btnDone );

		doneButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View arg0 )
			{
				finish();
			}
		} );
	}
}
