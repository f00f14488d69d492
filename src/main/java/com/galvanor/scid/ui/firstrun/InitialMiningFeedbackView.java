/*
 * Shows initial mining progress and stays visible only while the data manager reports mining in
 * progress. When mining data exists at registration, the view subscribes to the initial-mining
 * listeners. Each event then replaces its InitialMiningData and refreshes the progress bar. When
 * not in progress, the view hides and logs the seconds elapsed since initViews.
 */
package com.galvanor.scid.ui.firstrun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.mining.InitialMiningData;
import com.galvanor.scid.ui.ScidRelativeLayout;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.util.WPLog;

public class InitialMiningFeedbackView extends ScidRelativeLayout implements LoadableItemListener
{
	private long startTime;

	private ProgressBar progressBar;

	private TextView messageView;

	private InitialMiningData miningData;

	public InitialMiningFeedbackView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	public InitialMiningFeedbackView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public InitialMiningFeedbackView( Context context )
	{
		super( context );
	}

	@Override
	protected final void initViews()
	{
		// Start of timing for the log line; for example, 4500 ms elapsed is logged as 4.5 secs.
		startTime = System.currentTimeMillis();

		messageView = (TextView) findViewById( R.id.txtMsg );
		progressBar = (ProgressBar) findViewById( R.id.progress );

		miningData = dataManager().getInitialMiningData();

		updateProgress();
	}

	private void updateProgress()
	{
		uiManager();

		boolean visible = dataManager().isInitialMiningInProgress();
		UiManager.setVisible( this, visible );

		// This logs on every update made while mining is not in progress, not only once.
		if ( ! dataManager().isInitialMiningInProgress() )
		{
			WPLog.log( "InitialMiningFeedbackView",
					"Initial mining took secs: " + ( System.currentTimeMillis() - startTime ) / 1000.0 );
		}

		if ( miningData != null )
		{
			progressBar.setProgress( miningData.getProgress() );
		}
	}

	@Override
	protected final void registerListener()
	{
		// Without mining data at registration time the view never subscribes, so it receives no
		// progress events.
		if ( miningData != null )
		{
			LoadableItemListenerManager.getInitialMiningListeners().add( this );
		}
	}

	@Override
	protected final void unregisterListener()
	{
		if ( miningData != null )
		{
			LoadableItemListenerManager.getInitialMiningListeners().remove( this );
		}
	}

	@Override
	public final void onItemEvent( LoadableItemEvent i_event )
	{
		// The event's item replaces the held data before refreshing, so the bar always reflects
		// the latest item.
		miningData = (InitialMiningData) i_event.getItem();
		updateProgress();
	}
}
