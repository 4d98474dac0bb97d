/*
 * Reads one apartment's face-unlock wave through getUnlockFaceWave with the access token and the
 * stored callback.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** The apartment's face-unlock sound wave. */
public class ObtainUnlockFaceWaveDetailCommand extends ApiCommand {

    private final String apartmentId;

    public ObtainUnlockFaceWaveDetailCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        getUnlockFaceWave(context, getAccessToken(), apartmentId, callback());
    }
}
