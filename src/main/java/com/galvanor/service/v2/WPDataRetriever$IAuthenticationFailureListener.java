/*
 * Callback that hears when a checkin is refused as "Unauthorized Access".
 */
package com.galvanor.service.v2;

public interface WPDataRetriever$IAuthenticationFailureListener {
	public abstract void onAuthenticationFailed();
}
