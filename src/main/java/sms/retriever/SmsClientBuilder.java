/*
 * Client builder for the SMS retriever API: given the framework's looper, settings and callbacks,
 * it creates an SmsRetrieverApiClient. SmsRetrieverClient registers it inside its Api descriptor.
 */
package sms.retriever;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import gmsinternal.ClientSettings;
import smsapi.SmsRetrieverApiClient;

final class SmsClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings gmsClientSettings,
            Object clientSettings, ConnectionCallbacks googleClientConnectionCallbacks,
            OnConnectionFailedListener googleClientConnectionFailedListener) {
        // The options object must be Api.ApiOptions.NoOptions or null, otherwise this cast throws
        // ClassCastException.
        Api.ApiOptions.NoOptions apiOptions = (Api.ApiOptions.NoOptions) clientSettings;

        return new SmsRetrieverApiClient(context, looper, gmsClientSettings, googleClientConnectionCallbacks, googleClientConnectionFailedListener);
    }
}
