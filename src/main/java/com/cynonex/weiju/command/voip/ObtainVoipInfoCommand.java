/*
 * Fetches the user's VoIP account through getVoipInfo; it needs only the access token and the
 * stored callback.
 */
package com.cynonex.weiju.command.voip;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** The user's VoIP (SIP) account. */
public class ObtainVoipInfoCommand extends ApiCommand {


    public ObtainVoipInfoCommand(Context context) {
        super(context);
    }

    @Override
    protected void execute() {
        getVoipInfo(context, getAccessToken(), callback());
    }
}
