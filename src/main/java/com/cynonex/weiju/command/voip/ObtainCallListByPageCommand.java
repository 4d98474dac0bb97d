/*
 * Requests one page of an apartment's door call records from getCalls; page and size are passed
 * exactly as given, and the reply reaches the stored callback.
 */
package com.cynonex.weiju.command.voip;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** One page of the apartment's door call records. */
public class ObtainCallListByPageCommand extends ApiCommand {

    private final String apartmentId;
    private final int page;
    private final int size;

    public ObtainCallListByPageCommand(Context context, String apartmentId, int page, int size) {
        super(context);
        this.apartmentId = apartmentId;
        this.page = page;
        this.size = size;
    }

    @Override
    protected void execute() {
        getCalls(context, getAccessToken(), apartmentId, page, size, callback());
    }
}
