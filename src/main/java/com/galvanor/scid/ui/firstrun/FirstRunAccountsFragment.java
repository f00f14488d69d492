/*
 * Reuses the accounts settings fragment with a first-run layout. It wires the Facebook, LinkedIn
 * and Twitter cells to AccountClickListener and restyles each account row by connection state.
 */
package com.galvanor.scid.ui.firstrun;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.api.mobileauth.AuthorizationStatus;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager.SocialAccountProvider;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.settings.AccountsFragment;

public class FirstRunAccountsFragment extends AccountsFragment
{
	protected ViewGroup facebookCell;

	protected ViewGroup linkedInCell;

	protected ViewGroup twitterCell;

	public FirstRunAccountsFragment()
	{
		// Points the inherited layout resource at the first-run layout.
		_resIdFragment = R.layout.first_run_accounts_fragment;
	}

	@Override
	protected final void initViews()
	{
		super.initViews();

		facebookCell = (ViewGroup) findView( R.id.cellFacebook );
		linkedInCell = (ViewGroup) findView( R.id.cellLinkedIn );
		twitterCell = (ViewGroup) findView( R.id.cellTwitter );

		// The whole cell is the click target for its provider, so a tap works even while the
		// action button is hidden.
		facebookCell.setOnClickListener( new AccountClickListener( SocialAccountProvider.Facebook ) );
		linkedInCell.setOnClickListener( new AccountClickListener( SocialAccountProvider.LinkedIn ) );
		twitterCell.setOnClickListener( new AccountClickListener( SocialAccountProvider.Twitter ) );
	}

	@Override
	protected final void setLabels( Button i_actionButton, TextView i_firstLine, TextView i_secondLine,
															SocialAccountProvider i_provider, int i_cellId )
	{
		super.setLabels( i_actionButton, i_firstLine, i_secondLine, i_provider, i_cellId );

		// The row gets one of three states. A provider that is not connected hides its button and
		// shows "connect now". A connected provider with a Valid status shows Remove and hides the
		// second line. Any other status shows Fix with a "reconnect now" line in the error style.
		if ( ! ScidApp.instance().dataManager().userPrefs().isAccountConnected( i_provider ) )
		{
			// The Add label is set even though the button is hidden right after, so the label is
			// ready if something else shows the button.
			i_actionButton.setText( R.string.btn_add );
			ScidApp.instance().uiManager();
			UiManager.setVisible( i_actionButton, false );

			i_secondLine.setText( R.string.first_run_connect_now );
			i_secondLine.setTextAppearance( getActivity(), R.style.AccountSubtitleFirstRunNotConnected );
			ScidApp.instance().uiManager();
			UiManager.setVisible( i_secondLine, true );
		}
		else
		{
			ScidApp.instance().uiManager();
			UiManager.setVisible( i_actionButton, true );

			AuthorizationStatus status = ScidApp.instance().dataManager().userPrefs().getAuthorizationStatus( i_provider );
			if ( status == AuthorizationStatus.Valid )
			{
				i_actionButton.setText( R.string.btn_first_run_remove );

				ScidApp.instance().uiManager();
				UiManager.setVisible( i_secondLine, false );
			}
			else
			{
				i_actionButton.setText( R.string.btn_fix );

				i_secondLine.setText( R.string.reconnect_now );
				i_secondLine.setTextAppearance( getActivity(), R.style.AccountSubtitleError );
				ScidApp.instance().uiManager();
				UiManager.setVisible( i_secondLine, true );
			}
		}
	}
}
