/*
 * Handles a deep-link URI by its host. "tellfriends" opens the share screen with the msg query
 * parameter, and "mycallerid" opens caller-ID editing. Both read a src parameter that defaults to
 * "Localytics" when it is missing or empty. The screen is opened in onSuccess, and any other host
 * does nothing.
 */
package com.galvanor.cid.cmd.instrumentation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galvanor.scid.cmd.ScidCmd;

public class ProcessLocalyticsUriCmd extends ScidCmd {
    private Uri _uri;
    private Context _ctx;

    public ProcessLocalyticsUriCmd(Context ctx, Uri uri) {
        _ctx = ctx;
        _uri = uri;
    }

    @Override
    protected void exec() throws Exception {
        // A null URI throws a NullPointerException here, so the command fails before any screen is
        // opened.
        _uri.getPath();
        _uri.getQueryParameterNames();
    }

    @Override
    protected void onStart() throws Exception {

    }

    @Override
    protected void onSuccess() throws Exception {
        String sCommand = _uri.getHost();
        // The host is compared ignoring case, so "TellFriends" also matches. Calling
        // equalsIgnoreCase on the constant also handles a null host.
        if ("tellfriends".equalsIgnoreCase(sCommand)) {
            String sMsg = _uri.getQueryParameter("msg");
            String sSource = _uri.getQueryParameter("src");
            if (TextUtils.isEmpty(sSource))
                sSource = "Localytics";
            ui().showSpreadTheWord(_ctx, sMsg, sSource);
        }
        else if ("mycallerid".equalsIgnoreCase(sCommand)) {
            String sSource = _uri.getQueryParameter("src");
            if (TextUtils.isEmpty(sSource))
                sSource = "Localytics";
            ui().showEditMyCallerId(_ctx, sSource);
        }
    }

    @Override
    protected void onFailure() throws Exception {

    }
}
