/*
 * Carries an apartment id and a password id to deleteUnlockPassword with the static access token;
 * the stored callback is cast unchecked to whatever that method takes.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Deletes one visitor password. */
public class DeleteUnlockPasswordCommand extends ApiCommand {

    private final String apartmentId;
    private final int passwordId;

    public DeleteUnlockPasswordCommand(Context context, String apartmentId, int passwordId) {
        super(context);
        this.apartmentId = apartmentId;
        this.passwordId = passwordId;
    }

    @Override
    protected void execute() {
        deleteUnlockPassword(context, getAccessToken(), apartmentId, passwordId, callback());
    }
}
