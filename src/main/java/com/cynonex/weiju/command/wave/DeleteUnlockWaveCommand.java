/*
 * Passes an apartment id and a wave id to deleteUnlockWave with the static access token and the
 * stored callback.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Deletes one unlock sound wave. */
public class DeleteUnlockWaveCommand extends ApiCommand {

    private final String apartmentId;
    private final int waveId;

    public DeleteUnlockWaveCommand(Context context, String apartmentId, int waveId) {
        super(context);
        this.apartmentId = apartmentId;
        this.waveId = waveId;
    }

    @Override
    protected void execute() {
        deleteUnlockWave(context, getAccessToken(), apartmentId, waveId, callback());
    }
}
