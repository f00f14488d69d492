/*
 * Declares asynchronous access to a Firebase installation auth token, with a flag to request a
 * refresh, and to the installation ID.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationProvider {

    Task<InstallationTokenResult> getAuthToken(final boolean refresh);

    Task<String> getId();
}
