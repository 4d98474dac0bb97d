/*
 * Reads one QR code by apartment and code id through getUnlockQrcode, passing the static access
 * token and the stored callback.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.ApiCommand;

/** One unlock QR code. */
public class ObtainUnlockQrcodeDetailCommand extends ApiCommand {

    private final String apartmentId;
    private final int qrcodeId;

    public ObtainUnlockQrcodeDetailCommand(Context context, String apartmentId, int qrcodeId) {
        super(context);
        this.apartmentId = apartmentId;
        this.qrcodeId = qrcodeId;
    }

    @Override
    protected void execute() {
        getUnlockQrcode(context, getAccessToken(), apartmentId, qrcodeId, callback());
    }
}
