/*
 * Requests one page of an apartment's unlock records from getUnlockList; page and size are passed
 * exactly as given, and the reply reaches the stored callback.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** One page of the apartment's unlock records. */
public class ObtainUnlockListByPageCommand extends ApiCommand {

    private final String apartmentId;
    private final int page;
    private final int size;

    public ObtainUnlockListByPageCommand(Context context, String apartmentId, int page, int size) {
        super(context);
        this.apartmentId = apartmentId;
        this.page = page;
        this.size = size;
    }

    @Override
    protected void execute() {
        getUnlockList(context, getAccessToken(), apartmentId, page, size, callback());
    }
}
