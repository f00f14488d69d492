/*
 * Callback fired after each drag step changes the overlay's vertical position.
 */
package com.quavidex.client.callerid.ui.overlay;

public interface OverlayMoveListener
{
	public void onOverlayMoved();
}
