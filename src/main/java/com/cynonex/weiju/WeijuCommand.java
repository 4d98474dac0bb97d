package com.cynonex.weiju;

import android.content.Context;

/**
 * One request to the door-access API. A command keeps the context and callback it is given;
 * WeijuManage runs it. The access token that AccessTokenCommand obtains is kept for all commands.
 */
public abstract class WeijuCommand {

    private static String accessToken;

    protected final Context context;
    private Object callback;

    public WeijuCommand(Context context) {
        this.context = context;
    }

    public Object getCallback() {
        return callback;
    }

    /** A CommandCallback, or an InfoCallback of the command's result. */
    public void setCallback(Object callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    protected <C> C callback() {
        return (C) callback;
    }

    protected void setAccessToken(String token) {
        accessToken = token;
    }

    protected String getAccessToken() {
        return accessToken;
    }

    /** Sends the request; the reply reaches the callback. */
    protected abstract void execute();
}
