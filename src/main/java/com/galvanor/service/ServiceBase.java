package com.galvanor.service;

import com.galvanor.connection.WPRequest;
import com.galvanor.provider.RetryActionsManager;
import com.galvanor.util.WPLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base of the search services: builds signed request URLs from the configuration (client id,
 * device id, nonce and version, MD5 over the signed parameters in order and the secret), posts
 * them with WPRequest and hands the answer to processResults, or error 1 to onError.
 */
public abstract class ServiceBase implements WPRequest.WPRequestListener {

    private final SearchConfig config;
    private List<String> paramNames;

    protected ServiceBase(SearchConfig config) {
        this.config = config;
    }

    protected final SearchConfig config() {
        return config;
    }

    protected final void setParamNames(List<String> paramNames) {
        this.paramNames = paramNames;
    }

    protected final HashMap<String, String> buildParams(HashMap<String, String> params) {
        params.put("client_id", config.clientId);
        params.put("device_id", config.deviceId);
        params.put("nonce", Long.toString(System.currentTimeMillis()));
        params.put("version", config.version);
        return params;
    }

    protected final String buildUrl(String endpoint, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(config.baseUrl).append(endpoint).append('?');
        StringBuilder signed = new StringBuilder();
        try {
            for (String name : params.keySet())
                sb.append(name).append('=').append(URLEncoder.encode(params.get(name), "UTF-8")).append('&');
            if (paramNames != null)
                for (String name : paramNames)
                    if (params.containsKey(name))
                        signed.append(name).append('=').append(params.get(name));
            signed.append(config.secret);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(signed.toString().getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            sb.append("secret=").append(hex);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e.toString());
        }
        return sb.toString();
    }

    protected final void sendRequest(String url, int requestCode, List<NameValuePair> params,
            RetryActionsManager.RetryActionPriority priority) {
        WPLog.debug("ServiceBase", "sendRequest(" + requestCode + ", " + priority + ")");
        WPRequest request = new WPRequest(this, url, WPRequest.HttpRequestMethod.POST);
        request.setParams(params);
        request.setRequestCode(requestCode);
        request.start();
    }

    @Override
    public final void onRequestSucceeded(WPRequest request) {
        processResults(request.getResponseText(), request.getRequestCode(), false);
    }

    @Override
    public final void onRequestFailed(WPRequest request, Exception e) {
        onError(request.getRequestCode(), 1, e);
    }

    protected abstract void onError(int requestCode, int errorCode, Exception e);

    protected abstract boolean processResults(String json, int requestCode, boolean isJsonP);
}
