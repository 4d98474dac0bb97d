/*
 * Passes a scanned code and an apartment id to createUnlockCode with the static access token and
 * the stored callback.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Opens the door whose panel showed the scanned code. */
public class CodeUnlockCommand extends ApiCommand {

    private final String code;
    private final String apartmentId;

    public CodeUnlockCommand(Context context, String code, String apartmentId) {
        super(context);
        this.code = code;
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        // The constructor takes the code first, but this call passes the apartment id first.
        createUnlockCode(context, getAccessToken(), apartmentId, code, callback());
    }
}
