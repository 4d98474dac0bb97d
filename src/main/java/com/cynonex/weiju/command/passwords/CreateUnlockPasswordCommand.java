/*
 * Asks for a new visitor password for one apartment: the id comes through the constructor, while
 * count, validity times and remark are public fields to set before execute.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Creates a visitor password. */
public class CreateUnlockPasswordCommand extends ApiCommand {

    private final String apartmentId;
    public int count;
    public long effect_time;
    public long expired_time;
    public String remark;

    public CreateUnlockPasswordCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        // Unset fields are passed as 0 or null; the times come before count in this call.
        createUnlockPassword(context, getAccessToken(), apartmentId, effect_time, expired_time, count, remark, callback());
    }
}
