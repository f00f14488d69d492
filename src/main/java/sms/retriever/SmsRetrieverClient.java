/*
 * Base GoogleApi client for the SMS retriever, bound to an Api descriptor named SmsRetriever.API
 * that pairs SmsClientBuilder with a client key. Subclasses supply startSmsRetriever.
 */
package sms.retriever;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

import smsapi.SmsRetrieverApiClient;

public abstract class SmsRetrieverClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    private static final Api.ClientKey<SmsRetrieverApiClient> clientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<SmsRetrieverApiClient, Api.ApiOptions.NoOptions> clientBuilder = new SmsClientBuilder();

    public abstract Task<Void> startSmsRetriever();

    /**
     * Static fields initialise in textual order, so clientKey and clientBuilder must stay declared
     * above this line or API would capture nulls.
     */
    private static final Api<Api.ApiOptions.NoOptions> API = new Api<>("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
