/*
 * Hosts the first-run accounts screen with no title bar. Back presses are ignored until the
 * fourth. The Done button calls onAccountsDone at most once, guarded by doneHandled, and then
 * finishes.
 */
package com.galvanor.scid.ui.firstrun;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidNoSherlockSupportFragmentActivity;

public class FirstRunAccountsActivity extends ScidNoSherlockSupportFragmentActivity
{
	private int backPressCount;

	boolean doneHandled;

	private Button doneButton;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// Window features must be requested before content is set, hence before super.onCreate.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
	}

	@Override
	protected final int getLayoutResId()
	{
		return R.layout.first_run_accounts_activity;
	}

	@Override
	public void onBackPressed()
	{
		backPressCount += 1;
		if ( backPressCount > 3 )
		{
			super.onBackPressed();
		}
	}

	@Override
	protected final void initViews()
	{
		super.initViews();

		doneButton = (Button) findViewById( R.id.btnDone );

		doneButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View arg0 )
			{
				if ( doneHandled == false )
				{
					doneHandled = true;
					uiManager().onAccountsDone();
				}
				finish();
			}
		} );
	}
}
