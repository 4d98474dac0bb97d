/*
 * Creates an unlock wave: the apartment is fixed, while type, count, validity times and remark are
 * public fields that may change until execute.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Creates an unlock sound wave: type 0 the owner's, 1 a visitor's. */
public class CreateUnlockWaveCommand extends ApiCommand {

    private final String apartmentId;
    public int type;
    public int count;
    public long effect_time;
    public long expired_time;
    public String remark;

    public CreateUnlockWaveCommand(Context context, String apartmentId, int type) {
        super(context);
        this.apartmentId = apartmentId;
        this.type = type;
    }

    @Override
    protected void execute() {
        // Fields left unset pass as 0 or null; the times come before count and type in this call.
        createUnlockWave(context, getAccessToken(), apartmentId, effect_time, expired_time, count, type, remark, callback());
    }
}
