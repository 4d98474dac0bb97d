/*
 * Passes an apartment id and a QR code id to deleteUnlockQrcode, together with the static access
 * token and the callback stored earlier.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** Deletes one unlock QR code. */
public class DeleteUnlockQrcodeCommand extends ApiCommand {

    private final String apartmentId;
    private final int qrcodeId;

    public DeleteUnlockQrcodeCommand(Context context, String apartmentId, int qrcodeId) {
        super(context);
        this.apartmentId = apartmentId;
        this.qrcodeId = qrcodeId;
    }

    @Override
    protected void execute() {
        deleteUnlockQrcode(context, getAccessToken(), apartmentId, qrcodeId, callback());
    }
}
