/*
 * Requests a user's access token with the client_credentials grant, naming the device by its
 * Android ID; the reply goes to the stored callback.
 */
package com.cynonex.weiju.command.token;

import android.content.Context;
import android.provider.Settings;

import com.cynonex.weiju.api.ApiCommand;

/** Asks for the access token of a user; later commands send it. */
public class AccessTokenCommand extends ApiCommand {

    private final String clientId;
    private final String clientSecret;
    private final String userId;
    private final int type;

    public AccessTokenCommand(Context context, String clientId, String clientSecret, String userId, int type) {
        super(context);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.userId = userId;
        this.type = type;
    }

    @Override
    protected void execute() {
        // The Android ID is read from the system settings when execute runs, not at construction;
        // the argument after type is always null.
        requestAccessToken(context, "client_credentials", clientId, clientSecret,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), userId, type, null, callback());
    }
}
