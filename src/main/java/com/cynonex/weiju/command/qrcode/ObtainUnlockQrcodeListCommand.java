/*
 * Lists one apartment's QR codes through getUnlockQrcodeList; only the apartment id, the access
 * token and the stored callback go along.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** The apartment's unlock QR codes. */
public class ObtainUnlockQrcodeListCommand extends ApiCommand {

    private final String apartmentId;

    public ObtainUnlockQrcodeListCommand(Context context, String apartmentId) {
        super(context);
        this.apartmentId = apartmentId;
    }

    @Override
    protected void execute() {
        getUnlockQrcodeList(context, getAccessToken(), apartmentId, callback());
    }
}
