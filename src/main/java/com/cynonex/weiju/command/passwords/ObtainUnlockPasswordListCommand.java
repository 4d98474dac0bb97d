/*
 * Requests all visitor passwords of one apartment through getUnlockPasswordList, sending only the
 * apartment id, the static access token and the stored callback.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** The apartment's visitor passwords. */
public class ObtainUnlockPasswordListCommand extends ApiCommand {

    private final String apartmentId;

    public ObtainUnlockPasswordListCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        getUnlockPasswordList(context, getAccessToken(), apartmentId, callback());
    }
}
