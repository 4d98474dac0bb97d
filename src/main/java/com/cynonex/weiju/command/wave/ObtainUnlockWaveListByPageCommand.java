/*
 * Lists one page of an apartment's waves of a fixed type through getUnlockWaves; page and size are
 * public fields set before execute.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** One page of the apartment's unlock sound waves of one type. */
public class ObtainUnlockWaveListByPageCommand extends ApiCommand {

    private final String apartmentId;
    private final int type;
    /**
     * Left unset, page and size are both passed as 0.
     */
    public int page;
    public int size;

    public ObtainUnlockWaveListByPageCommand(Context context, String apartmentId, int type) {
        super(context);
        this.apartmentId = apartmentId;
        this.type = type;
    }

    @Override
    protected void execute() {
        getUnlockWaves(context, getAccessToken(), apartmentId, type, page, size, callback());
    }
}
