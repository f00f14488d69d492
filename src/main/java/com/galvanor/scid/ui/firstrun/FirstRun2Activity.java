/*
 * Runs the first-run and upgrade walkthrough as a series of pages picked by an upgrade mode (a
 * mode name string) and a page index. restoreState takes both from saved state or the launching
 * Intent, and falls back to NORMAL. updatePage turns the pair into a PageInfo, then shows one
 * section and sets up the pager and the buttons. The Next button advances the page and, on its
 * first press, records acceptance. The finish button and the fourth back press close the screen,
 * and they report a cancel when Next was never pressed.
 */
package com.galvanor.scid.ui.firstrun;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.analytics.UsageMonitor;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.util.AppConsts.UpgradeTypes;

import java.util.ArrayList;

public class FirstRun2Activity extends ScidActivity
{
	public FirstRun2Activity()
	{
		checkFirstRun = false;
	}

	/**
	 * The Intent is built on the application context rather than an Activity, so
	 * FLAG_ACTIVITY_NEW_TASK is needed to start it. The mode travels as its enum name and is later
	 * compared against name() values. No page index is set, so the walkthrough opens at page 0.
	 */
	public static Intent createIntent( UpgradeTypes mode )
	{
		Intent intent = new Intent( ScidApp.instance(), FirstRun2Activity.class );
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		intent.putExtra( KEY_UPGRADE_MODE, mode.name() );
		return intent;
	}

	/** KEY to Intent extras */
	static private final String KEY_INDEX = "KEY_INDEX";

	/** KEY to Intent extras */
	static private final String KEY_UPGRADE_MODE = "KEY_UPGRADE_MODE";

	/**
	 * Describes one page: which child of the sections container to show, plus the label resources
	 * for the Next and finish buttons. A label of 0 hides that button.
	 */
	static class PageInfo
	{
		final FirstRun2Activity owner;

		public int sectionId;

		public int nextLabelRes;

		public int finishLabelRes;

		public PageInfo( final FirstRun2Activity i_owner, int i_sectionId, int i_nextLabelRes, int i_finishLabelRes )
		{
			owner = i_owner;
			sectionId = i_sectionId;
			nextLabelRes = i_nextLabelRes;
			finishLabelRes = i_finishLabelRes;
		}
	}

	private View dividerView;

	private ViewGroup sectionsContainer;

	private ArrayList pagerViews;

	private TextView pagerText;

	private Button nextButton;

	private Button getStartedButton;

	/**
	 * Counts back presses; the activity closes only on the fourth one.
	 */
	private int backPressCount;

	/**
	 * Cleared in initViews when the stored last-run value is at least 70. The EXISTING_UPGRADE
	 * page then gets a finish label of 0, which hides its quit button.
	 */
	private boolean showQuit = true;

	int pageIndex;

	/**
	 * Set on the first Next press. It separates accepting the walkthrough from quitting it in the
	 * finish and back handlers.
	 */
	boolean actionTaken;

	/**
	 * Makes sure uiManager().onGetStarted() runs at most once.
	 */
	boolean skipped;

	String upgradeMode;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// OK is the default result; each quit path replaces it with RESULT_CANCELED.
		setResult( RESULT_OK );
	}

	@Override
	protected final void onPreInit()
	{
	}

	@Override
	protected final void restoreState( final Bundle state )
	{
		// Saved state wins over the Intent extras, so a recreated activity returns to the page and
		// mode it was showing.
		if ( state != null )
		{
			pageIndex = state.getInt( KEY_INDEX, 0 );
			upgradeMode = state.getString( KEY_UPGRADE_MODE );
		}
		else
		{
			pageIndex = getIntent().getIntExtra( KEY_INDEX, 0 );
			upgradeMode = getIntent().getStringExtra( KEY_UPGRADE_MODE );
		}
		// Started without a mode (e.g. by the host's start command): a new install's first run
		if ( upgradeMode == null )
		{
			upgradeMode = UpgradeTypes.NORMAL.name();
		}
	}

	@Override
	protected final void saveState( final Bundle state )
	{
		state.putInt( KEY_INDEX, pageIndex );
		state.putString( KEY_UPGRADE_MODE, upgradeMode );
	}

	@Override
	protected final void onPostInit()
	{
	}

	@Override
	protected final void initViews()
	{
		setContentView( R.layout.first_run_2 );
		getSupportActionBar().setDisplayHomeAsUpEnabled( false );
		getSupportActionBar().setHomeButtonEnabled( false );
		getSupportActionBar().setCustomView( R.layout.home_screen_action_bar );
		getSupportActionBar().setDisplayShowCustomEnabled( true );
		getSupportActionBar().setIcon( R.drawable.scid_icon_actionbar );
		getSupportActionBar().setDisplayShowTitleEnabled( false );

		View actionBarView = getSupportActionBar().getCustomView();
		TextView title = (TextView) actionBarView.findViewById( R.id.title );
		title.setTypeface( uiManager().getTypeface( getApplicationContext() ) );
		View mptbButton = actionBarView.findViewById( R.id.action_item_search );
		mptbButton.setVisibility( View.GONE );

		pagerViews = new ArrayList( 4 );
		sectionsContainer = (ViewGroup) findViewById( R.id.sections );
		pagerViews.add( findViewById( R.id.pager1 ) );
		pagerViews.add( findViewById( R.id.pager2 ) );
		pagerViews.add( findViewById( R.id.pager3 ) );
		pagerViews.add( findViewById( R.id.pager4 ) );
		pagerText = (TextView) findViewById( R.id.txtPager );

		nextButton = (Button) findViewById( R.id.btnNext );
		nextButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// EXISTING_UPGRADE has only page 0, so no advance happens in that mode; the
				// acceptance block below finishes the activity instead.
				if ( ! upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() ) )
				{
					pageIndex += 1;
					updatePage();
				}

				// Only the first press records acceptance: it writes the last-run value, enables
				// the data manager the first time the first run starts, and marks the first run
				// accepted. Later presses only change the page.
				if ( actionTaken == false )
				{
					actionTaken = true;
					dataManager().putInt( "scid_last_version_run", 72 );

					if ( ! UserPrefs.isFirstRunStarted() )
					{
						UserPrefs.setFirstRunStarted();
						dataManager().setEnabled( true );
					}

					UserPrefs.markFirstRunAccepted();

					// If this was a post-upgrade reminder, finish here.
					if ( upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() ) )
					{
						UserPrefs.clearUpgradeReminder();
						uiManager().onFirstRunFinished();
						finish();
					}
				}
			}
		} );

		getStartedButton = (Button) findViewById( R.id.btnGetStarted );
		getStartedButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Reaching here without ever pressing Next counts as quitting: the result is
				// canceled, an "fr_quit" event is tracked, and the data manager is disabled.
				if ( actionTaken == false )
				{
					setResult( RESULT_CANCELED );
					UsageMonitor.trackEvent( getApplicationContext(), "fr_quit" );
					dataManager().setEnabled( false );
				}

				// Skip this step for a post-upgrade alert
				if ( ! upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() ) )
				{
					// onGetStarted is only triggered after acceptance, and the skipped flag keeps
					// it to one call.
					if ( actionTaken && skipped == false )
					{
						skipped = true;
						uiManager().onGetStarted();
					}
				}

				uiManager().onFirstRunFinished();
				finish();
			}
		} );

		dividerView = findViewById( R.id.vwDivider );

		setHtmlText( R.id.section_upgrade_subtitle, R.string.first_run_upgrade_subtitle );
		setHtmlText( R.id.social_section_title, R.string.first_run_social_merge_title_text );
		setHtmlText( R.id.section_widget_footer, R.string.first_run_widget_subtitle );
		setHtmlText( R.id.section_welcome_title, R.string.first_run_welcome_title );
		setHtmlText( R.id.section_welcome_subtitle, R.string.first_run_welcome_subtitle );
		setHtmlText( R.id.section_welcome_footer, R.string.first_run_cya );
		setHtmlText( R.id.txtCyaUpgrade, R.string.first_run_cya );
		setHtmlText( R.id.section_footer, R.string.first_run_cya );
		setHtmlText( R.id.section_page4_title, R.string.first_run_page4_merge_title_text );
		setHtmlText( R.id.section_widget_title, R.string.first_run_widget_title );
		applyTypeface( R.id.section_welcome_subtitle );
		applyTypeface( R.id.section_social_subtitle );
		applyTypeface( R.id.section_search_subtitle );
		applyTypeface( R.id.section_page4_subtitle );
		applyTypeface( R.id.txtPager );

		// Don't show quit if this is a post-upgrade reminder version
		if ( dataManager().getInt( "scid_last_version_run", 0 ) >= 70 )
		{
			showQuit = false;
			dataManager().putInt( "scid_last_version_run", 72 );
			if ( upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() ) )
			{
				UserPrefs.clearUpgradeReminder();
			}
			findViewById( R.id.section_footer ).setVisibility( View.GONE );
		}
	}

	/**
	 * The null check lets this be called for ids the layout may not contain. LinkMovementMethod
	 * makes links in the HTML string clickable.
	 */
	private void setHtmlText( int i_id, int i_stringId )
	{
		TextView tv = (TextView) findViewById( i_id );
		if ( tv != null )
		{
			tv.setText( Html.fromHtml( getResString( i_stringId ) ) );
			tv.setMovementMethod( LinkMovementMethod.getInstance() );
		}
	}

	@Override
	protected final void onDataReady()
	{
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so the first three presses do nothing. The fourth closes the screen
		// with the same quit handling as the finish button, minus the analytics event and
		// onGetStarted.
		backPressCount += 1;
		if ( backPressCount > 3 )
		{
			if ( actionTaken == false )
			{
				setResult( RESULT_CANCELED );
				dataManager().setEnabled( false );
			}
			uiManager().onFirstRunFinished();
			finish();
		}
	}

	private void applyTypeface( int i_id )
	{
		TextView txtSubtitle = (TextView) findViewById( i_id );
		if ( txtSubtitle != null )
		{
			txtSubtitle.setTypeface( uiManager().getTypeface( getApplicationContext() ) );
		}
	}

	@Override
	protected final void updatePage()
	{
		/* Normal setup of pager */

		PageInfo pageInfo = null;

		int idx = pageIndex;

		// OLD_CALLER_ID pages run upgrade, social, search, then widget for index 3 and above. The
		// last one has no Next label, so only the finish button remains.
		if ( upgradeMode.equals( UpgradeTypes.OLD_CALLER_ID.name() ) )
		{
			switch ( idx )
			{
			case 0:
				pageInfo = new PageInfo( this, R.id.section_upgrade, R.string.btn_next, R.string.btn_quit );
				break;
			case 1:
				pageInfo = new PageInfo( this, R.id.section_social, R.string.btn_next_tip, R.string.btn_get_started );
				break;
			case 2:
				pageInfo = new PageInfo( this, R.id.sectionSearch, R.string.btn_next_tip, R.string.btn_get_started );
				break;
			default:
				pageInfo = new PageInfo( this, R.id.section_widget, 0, R.string.btn_get_started );
			}
		}
		else if ( upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() ) )
		{
			// Only index 0 has a page here; for any other index pageInfo stays null and the view
			// is left unchanged.
			switch ( idx )
			{
			case 0:
			{
				int quitButton = showQuit ? R.string.btn_quit : 0;
				pageInfo = new PageInfo( this, R.id.version_upgrade, R.string.btn_first_run_ok, quitButton );

				// The listener is attached each time page 0 is shown in this mode.
				findViewById( R.id.new_functionality_button ).setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View arg0 )
					{
						uiManager();
						UiManager.showNewFunctionality( FirstRun2Activity.this );
					}
				} );
			}
			}
		}
		else
		{
			// The NORMAL and other modes run welcome, page4, search, then social for index 3 and
			// above, with no Next on the last.
			switch ( idx )
			{
			case 0:
				pageInfo = new PageInfo( this, R.id.sectionWelcome, R.string.btn_next, R.string.btn_quit );
				break;
			case 1:
				pageInfo = new PageInfo( this, R.id.section_page4, R.string.btn_next_tip, R.string.btn_get_started );
				break;
			case 2:
				pageInfo = new PageInfo( this, R.id.sectionSearch, R.string.btn_next_tip, R.string.btn_get_started );
				break;
			default:
				pageInfo = new PageInfo( this, R.id.section_social, 0, R.string.btn_get_started );
			}
		}

		if ( pageInfo != null )
		{
			// Shows exactly the section whose id matches the page and hides every other child.
			for ( int i = 0; i < sectionsContainer.getChildCount(); i++ )
			{
				View section = sectionsContainer.getChildAt( i );
				uiManager();
				UiManager.setVisible( section, section.getId() == pageInfo.sectionId );
			}

			// Fills the dot at pageIndex and empties the rest; an index past 3 fills none.
			for ( int i = 0; i < pagerViews.size(); i++ )
			{
				View view = (View) pagerViews.get( i );
				view.setBackgroundResource( i == pageIndex ? R.drawable.pager_full : R.drawable.pager_empty );
			}

			boolean click = upgradeMode.equals( UpgradeTypes.OLD_CALLER_ID.name() );
			uiManager();
			// The fourth dot is shown only in OLD_CALLER_ID mode.
			UiManager.setVisible( (View) pagerViews.get( pagerViews.size() - 1 ), click );

			boolean pagerNumbers = upgradeMode.equals( UpgradeTypes.EXISTING_UPGRADE.name() );
			uiManager();
			UiManager.setVisible( pagerText, ! pagerNumbers );
			// Formats "page of" text with pageIndex + 1 and the dot count; for example, pageIndex
			// 1 gives 2 and 4. The text is hidden in EXISTING_UPGRADE mode.
			pagerText.setText( dataManager().getString( R.string.first_run_page_of_format, pageIndex + 1, pagerViews.size() ) );

			uiManager();
			UiManager.setVisible( nextButton, pageInfo.nextLabelRes > 0 );
			if ( pageInfo.nextLabelRes > 0 )
			{
				nextButton.setText( pageInfo.nextLabelRes );
			}

			uiManager();
			UiManager.setVisible( getStartedButton, pageInfo.finishLabelRes > 0 );
			if ( pageInfo.finishLabelRes > 0 )
			{
				getStartedButton.setText( pageInfo.finishLabelRes );
			}

			// The divider sits between the two buttons, so it only appears when both are visible.
			boolean showDivider = pageInfo.nextLabelRes > 0 && pageInfo.finishLabelRes > 0;
			uiManager();
			UiManager.setVisible( dividerView, showDivider );

			// When there is no Next button, the finish button text is drawn in opaque black;
			// otherwise it uses the text_dark color.
			if ( pageInfo.nextLabelRes == 0 )
			{
				getStartedButton.setTextColor( 0xff000000 );
			}
			else
			{
				getStartedButton.setTextColor( dataManager().getColor( R.color.text_dark ) );
			}
		}
	}
}
