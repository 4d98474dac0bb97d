/*
 * Fetches one visitor password by apartment and password id through getUnlockPassword, passing the
 * static access token and the stored callback, or null if none was set.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** One visitor password. */
public class ObtainUnlockPasswordDetailCommand extends ApiCommand {

    private final String apartmentId;
    private final int passwordId;

    public ObtainUnlockPasswordDetailCommand(Context context, String apartmentId, int passwordId) {
        super(context);
        this.apartmentId = apartmentId;
        this.passwordId = passwordId;
    }

    @Override
    protected void execute() {
        getUnlockPassword(context, getAccessToken(), apartmentId, passwordId, callback());
    }
}
