/*
 * Requests one apartment's face-unlock wave from createUnlockFaceWave, always passing 0 for both
 * numeric arguments along with the token and the callback.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Creates the apartment's face-unlock sound wave. */
public class CreateUnlockFaceWaveCommand extends ApiCommand {

    private final String apartmentId;

    public CreateUnlockFaceWaveCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        createUnlockFaceWave(context, getAccessToken(), apartmentId, 0, 0, callback());
    }
}
